/*
 * Robolectric tests of pieces that need Android classes. DataSpec fields and flags are checked.
 * SplitDataSource reads across a split point into a fallback, UriException keeps its URI, and
 * FetchStreamLoader hands requests to a remote StreamService. AdRequestComponent shares sources
 * across loaders, and CancelResultListener cancels a JsResult. ByteSource returns (byte) i at
 * position i, so each read's contents can be checked by offset.
 */
package ads.datasource;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.webkit.JsResult;

import com.google.android.gms.internal.ads.zzasu;
import com.google.android.gms.internal.ads.zzvp;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import dagger.internal.DoubleCheck;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The library's jobs that use android.net.Uri, Binder, Context or JsResult. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataSourceAndroidTest {
  private static final Uri URI = Uri.parse("content://ads/video");

  /** A resource of 300 bytes whose byte i is (byte) i; an unbounded open reports an unknown length. */
  static class ByteSource implements DataSource {
    DataSpec opened;
    long position;
    long end;

    @Override
    public long open(DataSpec dataSpec) throws IOException {
      opened = dataSpec;
      position = dataSpec.absolutePosition;
      // Position 100 with length 80 gives end 180 and returns 80. Length -1 reads to 300 and
      // returns -1 for an unknown length.
      end = dataSpec.length == -1 ? 300 : Math.min(300, position + dataSpec.length);
      return dataSpec.length == -1 ? -1 : end - position;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
      assertNotNull("read before open", opened);
      if (position >= end) {
        return -1;
      }
      // Caps at the bytes left: position 280, end 300 and readLength 64 give 20.
      int count = (int) Math.min(readLength, end - position);
      for (int i = 0; i < count; i++) {
        // The cast wraps above 127, so position 200 yields (byte) 200, which is -56; the asserts
        // cast the same way.
        buffer[offset + i] = (byte) (position + i);
      }
      position += count;
      return count;
    }

    @Override
    public Uri getUri() {
      // opened is null before open, so this throws NullPointerException if called first.
      return opened.uri;
    }

    @Override
    public void close() {}
  }

  @Test
  public void dataSpecKeepsEveryArgumentAndTestsTheAskedFlag() {
    // Arguments in order: position 10, absolutePosition 20, length 30, key "k" and flags 6. With
    // flags 6, asking 2, 4 or 6 is true and asking 1 is false.
    DataSpec spec = new DataSpec(URI, 10, 20, 30, "k", 6);
    assertEquals(Arrays.asList(10L, 20L, 30L), Arrays.asList(spec.position, spec.absolutePosition, spec.length));
    assertEquals("k", spec.key);
    assertTrue(spec.isFlagSet(2) && spec.isFlagSet(4) && spec.isFlagSet(6));
    assertFalse(spec.isFlagSet(1));
    // The five-argument form uses the position as absolutePosition too, giving 5, 5, 7.
    DataSpec five = new DataSpec(URI, 5, 7, "k", 2);
    assertEquals(Arrays.asList(5L, 5L, 7L), Arrays.asList(five.position, five.absolutePosition, five.length));
    assertEquals("k", five.key);
    assertTrue(five.isFlagSet(2));
    // The two-argument form reads from 0 with unknown length -1, and its flag argument 4 is
    // reported as set.
    DataSpec whole = new DataSpec(URI, 4);
    assertEquals(Arrays.asList(0L, -1L), Arrays.asList(whole.position, whole.length));
    assertTrue(whole.isFlagSet(4));
  }

  @Test
  public void splitSourceReadsARangeThatSpansTheSplit() throws IOException {
    ByteSource upstream = new ByteSource();
    ByteSource fallback = new ByteSource();
    // Split at 150: bytes before it come from upstream, and bytes from 150 on come from the
    // fallback.
    SplitDataSource source = new SplitDataSource(upstream, 150, fallback);
    // Range 100 to 180 splits into upstream at 100 for 50 bytes and fallback at 150 for 30 bytes;
    // open returns the total, 80.
    assertEquals(80, source.open(new DataSpec(URI, 100, 80, null)));
    assertEquals(Arrays.asList(100L, 50L), Arrays.asList(upstream.opened.absolutePosition, upstream.opened.length));
    assertEquals(Arrays.asList(150L, 30L), Arrays.asList(fallback.opened.absolutePosition, fallback.opened.length));
    byte[] buffer = new byte[100];
    // A single read of 100 returns all 80 bytes, crossing from upstream into the fallback within
    // one call.
    assertEquals(80, source.read(buffer, 0, 100));
    for (int i = 0; i < 80; i++) {
      assertEquals((byte) (100 + i), buffer[i]);
    }
    assertEquals(-1, source.read(buffer, 0, 100));
    assertSame(URI, source.getUri());

    // A range that ends at the split: the fallback is neither opened nor read and the last upstream byte is kept.
    fallback = new ByteSource();
    // upstream is reused; ByteSource.open resets its position.
    source = new SplitDataSource(upstream, 150, fallback);
    assertEquals(50, source.open(new DataSpec(URI, 100, 50, null)));
    assertNull(fallback.opened);
    assertEquals(50, source.read(buffer, 0, 100));
    // source.position is absolute: 100 plus the 50 bytes read gives 150, and it stays 150 once
    // input ends.
    assertEquals(150, source.position);
    assertEquals((byte) 149, buffer[49]);
    assertEquals(-1, source.read(buffer, 0, 100));
    assertEquals(150, source.position);
  }

  @Test
  public void splitSourceReadsAnUnboundedRangeToTheEnd() throws IOException {
    ByteSource upstream = new ByteSource();
    ByteSource fallback = new ByteSource();
    SplitDataSource source = new SplitDataSource(upstream, 150, fallback);
    // With unknown length, upstream still gets the bounded 50 up to the split, the fallback gets
    // 150 with -1, and open returns -1.
    assertEquals(-1, source.open(new DataSpec(URI, 100, -1, null)));
    assertEquals(50, upstream.opened.length);
    assertEquals(Arrays.asList(150L, -1L), Arrays.asList(fallback.opened.absolutePosition, fallback.opened.length));
    byte[] buffer = new byte[300];
    int total = 0;
    // Reads in steps of 64, appending at total, until -1.
    for (int read; (read = source.read(buffer, total, 64)) != -1; ) {
      total += read;
    }
    // 200 bytes are the 50 upstream bytes 100 to 149 plus the 150 fallback bytes 150 to 299; the
    // last is (byte) 299.
    assertEquals(200, total);
    assertEquals((byte) 299, buffer[199]);
  }

  @Test
  public void uriExceptionFromASourceCarriesItsUri() {
    DataSource failing = new ByteSource() {
      @Override
      public long open(DataSpec dataSpec) throws IOException {
        throw new UriException("unreadable", dataSpec.uri);
      }
    };
    // The one-argument DataSpec is used, and the failure reaches the caller still as a
    // UriException, or the cast below would throw.
    IOException error = assertThrows(IOException.class,
        () -> new SplitDataSource(failing, 150, new ByteSource()).open(new DataSpec(URI)));
    assertSame(URI, ((UriException) error).uri);
  }

  /**
   * Calling uids seen by the remote service; every loader built within one test shares this list.
   */
  private final List<Integer> remoteUids = new ArrayList<>();

  /**
   * Direct executors make the futures complete on the calling thread. The remote service records
   * the uid and answers with a stream holding the single byte 9.
   */
  private FetchStreamLoader loader(StreamConnector connector) {
    ListeningExecutorService direct = MoreExecutors.newDirectExecutorService();
    StreamService remote = new StreamService(null, null, null, null, null, null) {
      @Override
      public ListenableFuture<InputStream> openStream(zzasu request, int callingUid) {
        remoteUids.add(callingUid);
        return Futures.immediateFuture(new ByteArrayInputStream(new byte[] {9}));
      }
    };
    return new FetchStreamLoader(direct, direct, connector, DoubleCheck.lazy(() -> remote));
  }

  @Test
  public void loadStreamFetchesAnAllowedRequest() throws Exception {
    InputStream local = new ByteArrayInputStream(new byte[] {1});
    zzasu request = new zzasu();
    // An https URL, which loadStream hands to the connector.
    request.q = "https://localhost/ad";
    // The connector's stream comes back unchanged, and the remote service is not asked.
    assertSame(local, loader(r -> Futures.immediateFuture(local)).loadStream(request).get());
    assertTrue(remoteUids.isEmpty());
  }

  @Test
  public void loadStreamFallsBackToTheRemoteServiceOnInternalErrors() throws Exception {
    List<zzasu> fetched = new ArrayList<>();
    FetchStreamLoader loader = loader(r -> {
      fetched.add(r);
      return Futures.immediateFailedFuture(new InternalErrorException(ErrorCode.INTERNAL_ERROR));
    });
    zzasu request = new zzasu();
    // A file URL never reaches the connector, since fetched stays empty, and the remote service
    // answers with 9.
    request.q = "file:///data/ad";
    assertEquals(9, loader.loadStream(request).get().read());
    assertTrue(fetched.isEmpty());
    // An https URL reaches the connector, and its INTERNAL_ERROR failure sends the request on to
    // the remote service.
    request.q = "https://localhost/ad";
    assertEquals(9, loader.loadStream(request).get().read());
    assertEquals(1, fetched.size());
    // Both remote calls carry the test thread's Binder.getCallingUid().
    assertEquals(Arrays.asList(Binder.getCallingUid(), Binder.getCallingUid()), remoteUids);

    // Any other failure is not handed on: get throws ExecutionException wrapping the IOException,
    // and remoteUids stays at 2.
    ExecutionException other = assertThrows(ExecutionException.class,
        () -> loader(r -> Futures.immediateFailedFuture(new IOException("down"))).loadStream(request).get());
    assertTrue(other.getCause() instanceof IOException);
    assertEquals(2, remoteUids.size());
  }

  @Test
  public void adRequestComponentBuildsLoadersOnSharedSources() {
    Context context = RuntimeEnvironment.getApplication();
    zzvp adSize = new zzvp();
    // Two builds give separate loaders on the same requestSource and signalCollector, while
    // context, adSize and unit id pass through as given.
    AdRequestComponent component =
        new AdRequestComponent(new AppComponent(), context, "unit-1", adSize, new ComponentMarker());
    AdRequestLoader first = component.build();
    AdRequestLoader second = component.build();
    assertNotSame(first, second);
    assertSame(first.requestSource, second.requestSource);
    assertSame(first.signalCollector, second.signalCollector);
    assertSame(context, second.context);
    assertSame(adSize, second.adSize);
    assertEquals("unit-1", second.adUnitId);
  }

  @Test
  public void cancelResultListenerCancelsTheDialogResult() {
    // A JsResult whose receiver does nothing; the Robolectric shadow records whether it was
    // cancelled.
    JsResult result = new JsResult(done -> {});
    // The listener is given a null dialog and still cancels the result.
    new CancelResultListener(result).onCancel(null);
    assertTrue(Shadows.shadowOf(result).wasCancelled());
  }
}
