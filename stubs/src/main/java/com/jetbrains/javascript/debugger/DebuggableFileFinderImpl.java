// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.javascript.debugger;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.jetbrains.javascript.debugger.DebuggableFileFinderImpl: only what this project calls, see stubs/README.md. */
public class DebuggableFileFinderImpl {
  public static <R> R findIndexFile(VirtualFile p0) { return null; }
}
