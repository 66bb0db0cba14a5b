// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.VirtualFileAdapter: only what this project calls, see stubs/README.md. */
public class VirtualFileAdapter {
  public void fileDeleted(VirtualFileEvent p0) { }
  public void beforeFileMovement(VirtualFileMoveEvent p0) { }
  public void fileCreated(VirtualFileEvent p0) { }
  public void fileMoved(VirtualFileMoveEvent p0) { }
  public void fileCopied(VirtualFileCopyEvent p0) { }
}
