package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.VirtualFileCopyEvent: a file copied; the event's file is the copy. */
public class VirtualFileCopyEvent extends VirtualFileEvent {
  private final VirtualFile myOriginalFile;

  public VirtualFileCopyEvent(Object requestor, VirtualFile original, VirtualFile created) {
    super(requestor, created, created.getName(), created.getParent());
    myOriginalFile = original;
  }

  public VirtualFile getOriginalFile() { return myOriginalFile; }
}
