// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.config;

/** Written from its callers in this project: only the members that they use. */
public class LoggingSftpChannel {
  public static boolean isEnabled() { return false; }
}
