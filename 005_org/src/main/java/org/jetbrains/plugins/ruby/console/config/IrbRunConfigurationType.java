// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.console.config;

/** Written from its callers in this project: only the members that they use. */
public class IrbRunConfigurationType {
  public static IrbRunConfigurationType getInstance() { return null; }
}
