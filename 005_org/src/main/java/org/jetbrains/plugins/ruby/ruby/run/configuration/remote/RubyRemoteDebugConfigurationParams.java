/*
 * Remote host, ports and the folder pairing that a remote Ruby debug session needs, as getter and
 * setter pairs, so values can be copied between any two implementations.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.remote;

/**
 * Settings of a remote debug session, shared by the run configuration and its form (see
 * RubyRemoteDebugConfiguration.copyParams).
 */
public interface RubyRemoteDebugConfigurationParams {
  /** Host the remote debugger listens on. */
  String getRemoteHost();

  void setRemoteHost(String remoteHost);

  /** Port the remote debugger listens on; -1 when not set. */
  int getPort();

  /**
   * Pass -1 to leave the port unset.
   */
  void setPort(int port);

  /** Local port of the dispatcher for debugging multiple processes; -1 when not set. */
  int getDispatcherPort();

  /**
   * Pass -1 to leave the dispatcher port unset.
   */
  void setDispatcherPort(int port);

  /** Root folder of the application on the remote host. */
  String getRemoteRoot();

  void setRemoteRoot(String remoteRoot);

  /** The local folder that stands for the remote root. */
  String getLocalRoot();

  /**
   * Paired with the remote root, so files under one folder match files under the other.
   */
  void setLocalRoot(String localRoot);
}
