// Working replacement for the ping library: the result of one probe, which PingListener.onResult takes. The app
// reads nothing of it and this replacement reports only whole runs (onFinished, onError).
package com.stealthcopter.networktools.ping;

public final class PingResult {
}
