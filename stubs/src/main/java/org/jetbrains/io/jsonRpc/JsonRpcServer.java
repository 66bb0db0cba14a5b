// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.io.jsonRpc;

import org.jetbrains.io.webSocket.Client;

/** Stand-in for org.jetbrains.io.jsonRpc.JsonRpcServer: only what this project calls, see stubs/README.md. */
public class JsonRpcServer {
  public void sendWithRawPart(Client p0, String p1, String p2, CharSequence p3, int p4) { }
  public void send(Client p0, String p1, String p2, int p3) { }
  public void send(Client p0, String p1, String p2, int p3, CharSequence p4, boolean p5) { }
}
