// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.io.webSocket;

/** Stand-in for org.jetbrains.io.webSocket.WebSocketServerListenerAdapter: only what this project calls, see stubs/README.md. */
public class WebSocketServerListenerAdapter {
  public void disconnected(Client p0) { }
}
