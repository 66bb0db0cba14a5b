// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.config;

/** Written from its callers in this project: only the members that they use. */
public class AccessType {
  public static final Object FTP = null;
  public static final Object SFTP = null;
  public static final Object FTPS = null;
  public static final Object LOCAL = null;
}
