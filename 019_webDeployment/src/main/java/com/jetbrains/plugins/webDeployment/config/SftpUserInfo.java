// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.progress.ProgressIndicator;

/** Written from its callers in this project: only the members that they use. */
public class SftpUserInfo {
  public SftpUserInfo() {}
  public SftpUserInfo(FileTransferConfig p0, Object p1, String p2, Cloneable p3, ProgressIndicator p4) {}
}
