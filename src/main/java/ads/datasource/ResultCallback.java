package ads.datasource;

import com.google.common.util.concurrent.FutureCallback;

/** Told the result or the failure of a future (a Guava FutureCallback). */
public interface ResultCallback extends FutureCallback<Object> {}
