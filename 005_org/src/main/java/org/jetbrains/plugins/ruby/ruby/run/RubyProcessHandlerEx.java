// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.run;

/** Written from its callers in this project: only the members that they use. */
public interface RubyProcessHandlerEx {
  default void addTunnel(PortForwarding p0) { }
}
