/*
 * The default bodies keep ports as they are and record no tunnel, so an implementation without
 * forwarding needs to override nothing.
 */
package org.jetbrains.plugins.ruby.ruby.run;

/** Written from its callers in this project: only the members that they use. */
public interface RubyProcessHandlerEx {
  default void addTunnel(PortForwarding forwarding) { }
  /** The local port that reaches the given port of the (remote) server; a local process is reached at the same port. */
  default int addTunnelForRemoteServer(int remotePort) throws com.intellij.execution.ExecutionException { return remotePort; }
}
