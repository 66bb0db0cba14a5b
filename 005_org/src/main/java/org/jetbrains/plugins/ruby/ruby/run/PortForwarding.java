package org.jetbrains.plugins.ruby.ruby.run;

/** A port of the IDE's side joined to a port on the interpreter's side (the same port for a local interpreter). */
public class PortForwarding {
  private final int myLocalPort;
  private final int myRemotePort;

  public PortForwarding(final int localPort, final int remotePort) {
    myLocalPort = localPort;
    myRemotePort = remotePort;
  }

  public int getLocalPort() {
    return myLocalPort;
  }

  public int getRemotePort() {
    return myRemotePort;
  }
}
