// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import org.apache.commons.vfs2.FileName;

/** Written from its callers in this project: only the members that they use. */
public class ServerTreeViewOptions {
  public boolean isShowSize() { return false; }
  public boolean isShowTimestamp() { return false; }
  public boolean isShowPermissions() { return false; }
  public boolean isShowPermissionsAsNumber() { return false; }
  public boolean isHighlightSymlinks() { return false; }
  public boolean isHighlightMappings() { return false; }
  public boolean isHidden(FileName p0) { return false; }
}
