/*
 * Plain JUnit tests of library pieces that need no Android runtime. Most tests build a piece from
 * lambdas or small providers, drive it directly and compare what it records, returns or throws
 * with exact values. FlagRegistry is one process-wide instance, so a test that turns
 * RECORD_RESPONSE_INFO on depends on resetFlags to turn it off again.
 */
package ads.datasource;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.zzvp;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/** The library's jobs that touch no Android class. */
public class DataSourceLibraryTest {
  /**
   * The static registry outlives each test, so a flag left on would leak into later tests; this
   * sets it back to false after every test.
   */
  @After
  public void resetFlags() {
    FlagRegistry.flags().set(Flags.RECORD_RESPONSE_INFO, false);
  }

  @Test
  public void playbackStateTakesFirstSetFlagElseSize() {
    zzvp config = new zzvp();
    // With no state flag set, the result is type 1, with s and p copied to w and x as 320 and 50.
    config.s = 320;
    config.p = 50;
    PlaybackState sized = PlaybackState.fromAdConfig(config);
    assertEquals(Arrays.asList(1, 320, 50), Arrays.asList(sized.type, sized.w, sized.x));
    // Flags stay set as more are added, so q is checked before v and v before u: u alone gives
    // state 0, u and v give state 2, and all three give state 3.
    config.u = true;
    assertTrue(PlaybackState.fromAdConfig(config).isState0());
    config.v = true;
    assertTrue(PlaybackState.fromAdConfig(config).isState2());
    config.q = true;
    assertTrue(PlaybackState.fromAdConfig(config).isState3());
  }

  @Test
  public void signedUrlBuilderSignsNormalizedParameters() {
    // The signer renders the parameters as a sorted map. The normalizer trims and lowercases each
    // value in place.
    SignedUrlBuilder builder = new SignedUrlBuilder(
        parameters -> new TreeMap<>(parameters).toString(),
        parameters -> parameters.replaceAll((key, value) -> value.trim().toLowerCase()));
    Map<String, String> parameters = new HashMap<>();
    parameters.put("b", " X ");
    parameters.put("a", "Y");
    // Normalizing ran before signing: " X " became x, Y became y, and TreeMap order puts a before
    // b.
    assertEquals("{a=y, b=x}", builder.buildSignature(() -> parameters));
  }

  @Test
  public void reportingListenerRecordsOnlyWhenTheFlagIsOn() {
    List<Object> records = new ArrayList<>();
    ReportingListener listener = new ReportingListener(new ResponseTracker(new ResponseTracker.Recorder() {
      @Override
      public void recordCode(int code) {
        records.add(code);
      }

      @Override
      public void recordDetail(String detail) {
        records.add(detail);
      }
    }));
    // With the flag at its default, false, nothing is recorded.
    listener.onSuccess(new AdResponse(204, "no fill"));
    assertTrue(records.isEmpty());
    FlagRegistry.flags().set(Flags.RECORD_RESPONSE_INFO, true);
    listener.onSuccess(new AdResponse(204, "no fill"));
    // A message matching CODE_PATTERN records the digits after "Error code: ", here 3; "timed out"
    // and a null message record nothing.
    listener.onFailure(new Exception("Error code: 3: network"));
    listener.onFailure(new Exception("timed out"));
    listener.onFailure(new Exception());
    // The success added its code and detail, and only the coded failure added anything else.
    assertEquals(Arrays.asList(204, "no fill", 3), records);
  }

  @SuppressWarnings("unchecked")
  @Test
  public void factoriesBuildAnewFromTheirProviders() {
    ClientContext context = new ClientContext();
    // Each get builds a new Client from the providers, and every Client gets the same
    // ClientContext.
    ClientFactory clients = ClientFactory.create(() -> context, ClientSettings::new);
    Client first = (Client) clients.get();
    Client second = (Client) clients.get();
    assertNotSame(first, second);
    assertSame(context, second.context);

    Executor executor = MoreExecutors.directExecutor();
    HashMap<String, AdapterInfo> adapters = new HashMap<>();
    // The executor and adapter map from the providers reach the StreamService as the same objects.
    StreamService service = (StreamService) ServiceComponentFactory.create(() -> null, () -> executor,
        RequestHandler::new, Dispatcher::new, AdapterSource::new, () -> adapters).get();
    assertSame(executor, service.executor);
    assertSame(adapters, service.adaptersMap);

    AdEventListener adListener = new AdEventListener() {};
    // The set factory pairs the listener from ListenerConfig with the provided executor.
    Set<ListenerPair<AdEventListener>> listeners = (Set<ListenerPair<AdEventListener>>) ProviderSetFactory.create(
        new ListenerSetModule(), () -> new ListenerConfig(adListener), () -> executor).get();
    ListenerPair<AdEventListener> pair = listeners.iterator().next();
    assertSame(adListener, pair.listener);
    assertSame(executor, pair.executor);
  }

  @Test
  public void exclusiveTaskSkipsANestedRunAndReportsWhatTheTaskThrows() {
    List<String> log = new ArrayList<>();
    // A one-slot array lets the task lambda reach the runnable that is built after it.
    ExclusiveTaskRunnable[] runnable = new ExclusiveTaskRunnable[1];
    TaskOwner owner = new TaskOwner(() -> {
      log.add("run");
      // This nested run happens while the outer one is running and is skipped, so the log gets one
      // "run" per outer run.
      runnable[0].run();
      // The runnable catches this and hands it to the reporter with code 2023 and value -1. It
      // stays usable, so the second outer run logs the same pair again.
      throw new IllegalStateException("boom");
    }, (code, value, error) -> log.add(code + " " + value + " " + error.getMessage()));
    runnable[0] = new ExclusiveTaskRunnable(owner);
    runnable[0].run();
    runnable[0].run();
    assertEquals(Arrays.asList("run", "2023 -1 boom", "run", "2023 -1 boom"), log);
  }

  @Test
  public void conditionalRunnableNotifiesOnlyWhilePending() {
    List<PendingOperation> told = new ArrayList<>();
    // told::add serves as the Listener and records each notifyIncomplete.
    PendingOperation operation = new PendingOperation(told::add);
    // While pending, the listener is told. After complete(), the second run tells it nothing.
    new ConditionalRunnable(operation).run();
    operation.complete();
    new ConditionalRunnable(operation).run();
    assertEquals(Collections.singletonList(operation), told);
  }

  @Test
  public void sharedInstanceAndKinds() {
    // The field and INSTANCE() give the same object.
    assertSame(SharedInstanceHolder.instance, SharedInstanceHolder.INSTANCE());
    assertArrayEquals(new int[] {TypeConstants.FIRST_KIND, TypeConstants.SECOND_KIND}, TypeConstants.KIND_PAIR);
  }

  @Test
  public void preconditionsOnBothSidesOfEachBound() {
    // Each check returns its argument on success and otherwise throws with the given or formatted
    // message.
    Preconditions.checkArgument(true, "bad");
    assertEquals("bad", fails(IllegalArgumentException.class, () -> Preconditions.checkArgument(false, "bad")));
    assertEquals("s", Preconditions.requireNonNull("s"));
    fails(NullPointerException.class, () -> Preconditions.requireNonNull(null));
    assertEquals("s", Preconditions.requireNonNullWithMessage("s", "m"));
    assertEquals("m", fails(NullPointerException.class, () -> Preconditions.requireNonNullWithMessage(null, "m")));
    assertEquals("s", Preconditions.requireNonNullFormatted("s", "%s missing", "key"));
    assertEquals("key missing",
        fails(NullPointerException.class, () -> Preconditions.requireNonNullFormatted(null, "%s missing", "key")));

    // Position indexes may equal size: for size 3, 0 and 3 pass and -1 and 4 fail, and the message
    // names the given description.
    assertEquals(0, Preconditions.checkPositionIndex(0, 3, "i"));
    assertEquals(3, Preconditions.checkPositionIndex(3, 3, "i"));
    assertEquals("i (-1) must not be negative", outOfBounds(() -> Preconditions.checkPositionIndex(-1, 3, "i")));
    assertEquals("i (4) must not be greater than size (3)",
        outOfBounds(() -> Preconditions.checkPositionIndex(4, 3, "i")));
    // A negative size is an IllegalArgumentException, not an out-of-bounds error.
    assertEquals("negative size: -5",
        fails(IllegalArgumentException.class, () -> Preconditions.badPositionIndex(0, -5, "i")));

    // Element indexes stop one short of size: for size 3, 2 passes and 3 fails.
    assertEquals(0, Preconditions.checkElementIndex(0, 3));
    assertEquals(2, Preconditions.checkElementIndex(2, 3));
    assertEquals("index (-1) must not be negative", outOfBounds(() -> Preconditions.checkElementIndex(-1, 3)));
    assertEquals("index (3) must be less than size (3)",
        outOfBounds(() -> Preconditions.checkElementIndex(3, 3)));

    // Without a description, messages call the value "index".
    assertEquals(0, Preconditions.checkPositionIndex(0, 3));
    assertEquals(3, Preconditions.checkPositionIndex(3, 3));
    assertEquals("index (-1) must not be negative", outOfBounds(() -> Preconditions.checkPositionIndex(-1, 3)));
    assertEquals("index (4) must not be greater than size (3)",
        outOfBounds(() -> Preconditions.checkPositionIndex(4, 3)));

    // An empty range at the end (2, 2) and the full range (0, 3) pass. Start below 0, end past
    // size and end before start each get their own message.
    Preconditions.checkPositionIndexes(0, 3, 3);
    Preconditions.checkPositionIndexes(2, 2, 3);
    assertEquals("start index (-1) must not be negative",
        outOfBounds(() -> Preconditions.checkPositionIndexes(-1, 2, 3)));
    assertEquals("end index (4) must not be greater than size (3)",
        outOfBounds(() -> Preconditions.checkPositionIndexes(0, 4, 3)));
    assertEquals("end index (1) must not be less than start index (2)",
        outOfBounds(() -> Preconditions.checkPositionIndexes(2, 1, 3)));
  }

  /**
   * Returns the message of the expected IndexOutOfBoundsException.
   */
  private static String outOfBounds(ThrowingRunnable call) {
    return fails(IndexOutOfBoundsException.class, call);
  }

  /**
   * assertThrows fails the test if nothing is thrown or the wrong type is thrown; otherwise the
   * exception's message is returned.
   */
  private static String fails(Class<? extends Throwable> type, ThrowingRunnable call) {
    return assertThrows(type, call).getMessage();
  }
}
