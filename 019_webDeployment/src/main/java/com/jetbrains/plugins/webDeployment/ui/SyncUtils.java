// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.ide.diff.DirDiffSettings;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import org.apache.commons.vfs2.FileObject;

/** Written from its callers in this project: only the members that they use. */
public class SyncUtils {
  public static <R> R isExcludedLocalOrCorresponding(String p0, DeploymentPathMapping p1, Cloneable p2, PublishConfig p3, DirDiffSettings p4) { return null; }
  public static void isExcludedRemoteOrCorresponding(FileObject p0, DeploymentPathMapping p1, Cloneable p2, PublishConfig p3, DirDiffSettings p4) { }
  public static boolean isLocalPathExcludedFromProject(String p0, DirDiffSettings p1) { return false; }
}
