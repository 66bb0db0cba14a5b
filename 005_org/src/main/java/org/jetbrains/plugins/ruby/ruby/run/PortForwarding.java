/*
 * Immutable record of one tunnel: a direction plus a host and port on each side. The public
 * constructor puts both ends on the loopback address, while remoteToLocal names the host on the
 * interpreter's side; toString prints all five values on one line.
 */
package org.jetbrains.plugins.ruby.ruby.run;

/**
 * A port of the IDE's side joined to a port on the interpreter's side (the same port for a local interpreter), in one
 * direction: REMOTE_TO_LOCAL listens here and reaches a server on the interpreter's host, LOCAL_TO_REMOTE listens there
 * and reaches a server here.
 */
public class PortForwarding {
  public enum Direction { REMOTE_TO_LOCAL, LOCAL_TO_REMOTE }

  /**
   * Loopback address used as the local host by every instance built here, and also as the remote
   * host by the public constructor.
   */
  private static final String LOCALHOST = "127.0.0.1";

  private final int myLocalPort;
  private final int myRemotePort;
  private final Direction myDirection;
  private final String myLocalHostName;
  private final String myRemoteHostName;

  public PortForwarding(final int localPort, final int remotePort) {
    this(Direction.REMOTE_TO_LOCAL, LOCALHOST, localPort, LOCALHOST, remotePort);
  }

  private PortForwarding(final Direction direction, final String localHostName, final int localPort, final String remoteHostName,
                         final int remotePort) {
    myDirection = direction;
    myLocalHostName = localHostName;
    myLocalPort = localPort;
    myRemoteHostName = remoteHostName;
    myRemotePort = remotePort;
  }

  /** The port of the given host on the interpreter's side, reached through the local port (the host is where the server listens). */
  public static PortForwarding remoteToLocal(final String remoteHost, final int remotePort, final int localPort) {
    return new PortForwarding(Direction.REMOTE_TO_LOCAL, LOCALHOST, localPort, remoteHost, remotePort);
  }

  public int getLocalPort() {
    return myLocalPort;
  }

  public int getRemotePort() {
    return myRemotePort;
  }

  public Direction getDirection() {
    return myDirection;
  }

  public String getLocalHostName() {
    return myLocalHostName;
  }

  public String getRemoteHostName() {
    return myRemoteHostName;
  }

  @Override
  public String toString() {
    return myDirection + " " + myLocalHostName + ":" + myLocalPort + " - " + myRemoteHostName + ":" + myRemotePort;
  }
}
