// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.xdebugger.XDebuggerUtil: only what this project calls, see stubs/README.md. */
public class XDebuggerUtil {
  public static XDebuggerUtil getInstance() { return null; }
  public <R> R createPosition(VirtualFile p0, int p1) { return null; }
}
