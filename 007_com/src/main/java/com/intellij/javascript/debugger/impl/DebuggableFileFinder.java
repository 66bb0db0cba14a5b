// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.javascript.debugger.impl;

import com.intellij.openapi.vfs.VirtualFile;

/** Written from its callers in this project: only the members that they use. */
public class DebuggableFileFinder {
  public boolean isDebuggable(VirtualFile p0) { return false; }
  public boolean showNonDebuggableFileNotification(VirtualFile p0) { return false; }
  public <R> R getRemoteUrl(Object p0) { return null; }
}
