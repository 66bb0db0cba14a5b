// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment;

import org.apache.commons.vfs2.FileName;

/** Written from its callers in this project: only the members that they use. */
public class DeploymentPathUtils {
  public static <R> R getLocalPath(FileName p0) { return null; }
  public static <R> R join(Object p0, String p1) { return null; }
}
