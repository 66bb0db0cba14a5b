// Generated from this project's calls; remove this line before editing by hand.
package org.chromium.sdk.internal.websocket;

import java.io.IOException;
import org.chromium.sdk.RelayOk;
import org.chromium.sdk.SyncCallback;
import org.chromium.sdk.util.SignalRelay;

/** Stand-in for org.chromium.sdk.internal.websocket.WsConnection: only what this project calls, see stubs/README.md. */
public interface WsConnection {
  default void startListening(Object p0) { }
  default void sendTextualMessage(String p0) throws IOException { }
  default RelayOk runInDispatchThread(Runnable p0, SyncCallback p1) { return null; }
  default SignalRelay<?> getCloser() { return null; }
  default void dispose() { }
  public static class Listener {
  }
}
