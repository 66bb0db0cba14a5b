// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment.connections;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.util.ThrowableComputable;
import org.apache.commons.vfs2.FileSystemException;

/** Written from its callers in this project: only the members that they use. */
public class RemoteConnection {
  public void release() { }
  public <T> T executeServerOperation(ThrowableComputable<Object, FileSystemException> p0, ProgressIndicator p1) throws FileSystemException { return null; }
  public RemoteConnection clone() { return null; }
}
