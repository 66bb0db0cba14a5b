package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.VirtualFileAdapter: only what this project calls, see stubs/README.md. */
public class VirtualFileAdapter implements VirtualFileListener {
  public void fileDeleted(VirtualFileEvent p0) { }
  public void beforeFileMovement(VirtualFileMoveEvent p0) { }
  public void fileCreated(VirtualFileEvent p0) { }
  public void fileMoved(VirtualFileMoveEvent p0) { }
  public void fileCopied(VirtualFileCopyEvent p0) { }
}
