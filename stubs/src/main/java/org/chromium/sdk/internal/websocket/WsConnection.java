package org.chromium.sdk.internal.websocket;

import java.io.IOException;
import org.chromium.sdk.RelayOk;
import org.chromium.sdk.SyncCallback;
import org.chromium.sdk.util.SignalRelay;

/** Stand-in for org.chromium.sdk.internal.websocket.WsConnection (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface WsConnection {
  void startListening(Listener listener);
  void sendTextualMessage(String message) throws IOException;
  RelayOk runInDispatchThread(Runnable runnable, SyncCallback syncCallback);
  SignalRelay<?> getCloser();

  interface Listener {
    void textMessageRecieved(String text);
    void errorMessage(Exception ex);
    void eofMessage();
  }
}
