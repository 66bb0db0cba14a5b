package org.jetbrains.plugins.ruby.ruby.run;

/** A port of the IDE's side joined to a port on the interpreter's side (the same port for a local interpreter). */
public class PortForwarding {
  private final int myLocalPort;
  private final int myRemotePort;

  public PortForwarding(final int localPort, final int remotePort) {
    myLocalPort = localPort;
    myRemotePort = remotePort;
  }

  /** The port of the given host on the interpreter's side, reached through the local port (the host is where the server listens). */
  public static PortForwarding remoteToLocal(final String remoteHost, final int remotePort, final int localPort) {
    return new PortForwarding(localPort, remotePort);
  }

  public int getLocalPort() {
    return myLocalPort;
  }

  public int getRemotePort() {
    return myRemotePort;
  }
}
