// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.run.configuration.remote;

/** Written from its callers in this project: only the members that they use. */
public interface RubyRemoteDebugConfigurationParams {
  default String getRemoteHost() { return null; }
  default void setRemoteHost(String p0) { }
  default int getPort() { return 0; }
  default void setPort(int p0) { }
  default int getDispatcherPort() { return 0; }
  default void setDispatcherPort(int p0) { }
  default String getRemoteRoot() { return null; }
  default void setRemoteRoot(String p0) { }
  default String getLocalRoot() { return null; }
  default void setLocalRoot(String p0) { }
}
