// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.javascript.debugger.impl;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebugProcess;

/** Written from its callers in this project: only the members that they use. */
public class RemoteUrlMappingHelper {
  public RemoteUrlMappingHelper() {}
  public RemoteUrlMappingHelper(XDebugProcess p0) {}
  public void fireNonDebuggableFileNotification(VirtualFile p0) { }
}
