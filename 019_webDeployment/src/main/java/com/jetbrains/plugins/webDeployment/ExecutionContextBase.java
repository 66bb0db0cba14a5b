// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment;

import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;

/** Written from its callers in this project: only the members that they use. */
public class ExecutionContextBase {
  public FileObject findRemoteFile(WebServerConfig.RemotePath p0, boolean p1) throws FileSystemException { return null; }
  public void scheduleForSelection(WebServerConfig.RemotePath p0, Object p1) { }
  public DeploymentMode getDeploymentMode() { return null; }
  public static class DeploymentMode {
  }
}
