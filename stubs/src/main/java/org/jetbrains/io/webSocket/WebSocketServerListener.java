// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.io.webSocket;

import java.util.List;
import java.util.Map;

/** Stand-in for org.jetbrains.io.webSocket.WebSocketServerListener: only what this project calls, see stubs/README.md. */
public class WebSocketServerListener {
  public void connected(Client p0, Map<String, List<String>> p1) { }
  public void disconnected(Client p0) { }
}
