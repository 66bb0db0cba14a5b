package org.jetbrains.io.webSocket;

/** Stand-in for org.jetbrains.io.webSocket.WebSocketServerListenerAdapter: a listener that ignores every event. */
public class WebSocketServerListenerAdapter implements WebSocketServerListener {
  @Override
  public void disconnected(Client client) { }
}
