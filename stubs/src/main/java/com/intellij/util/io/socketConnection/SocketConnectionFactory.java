package com.intellij.util.io.socketConnection;

/** Stand-in for com.intellij.util.io.socketConnection.SocketConnectionFactory. */
public class SocketConnectionFactory {
  private SocketConnectionFactory() { }

  /** A client connection to host (localhost when null) on the first free port of initialPort .. initialPort + portsNumberToTry - 1. */
  public static <Request extends AbstractRequest, Response extends AbstractResponse>
  ClientSocketConnection<Request, Response> createConnection(String host, int initialPort, int portsNumberToTry,
                                                             RequestResponseExternalizerFactory<Request, Response> factory) {
    return new SocketConnectionImpl<Request, Response>(host, initialPort, portsNumberToTry, factory);
  }
}
