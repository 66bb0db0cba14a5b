// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs;

import java.util.Collection;

/** Stand-in for com.intellij.openapi.vfs.WritingAccessProvider: only what this project calls, see stubs/README.md. */
public class WritingAccessProvider {
  public Collection<VirtualFile> requestWriting(VirtualFile[] p0) { return null; }
  public boolean isPotentiallyWritable(VirtualFile p0) { return false; }
}
