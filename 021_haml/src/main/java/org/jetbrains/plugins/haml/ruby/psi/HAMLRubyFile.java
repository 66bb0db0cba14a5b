// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.haml.ruby.psi;

/** Written from its callers in this project: only the members that they use. */
public interface HAMLRubyFile {
  Object myManager = null;
  default <R> R getViewProvider() { return null; }
  default <R> R getName() { return null; }
  default <R> R getOriginalFile() { return null; }
}
