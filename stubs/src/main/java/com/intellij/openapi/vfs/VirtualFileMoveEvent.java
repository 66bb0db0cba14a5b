package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.VirtualFileMoveEvent: a file moved from one folder to another. */
public class VirtualFileMoveEvent extends VirtualFileEvent {
  private final VirtualFile myOldParent;
  private final VirtualFile myNewParent;

  public VirtualFileMoveEvent(Object requestor, VirtualFile file, VirtualFile oldParent, VirtualFile newParent) {
    super(requestor, file, file.getName(), newParent);
    myOldParent = oldParent;
    myNewParent = newParent;
  }

  public VirtualFile getOldParent() { return myOldParent; }
  public VirtualFile getNewParent() { return myNewParent; }
}
