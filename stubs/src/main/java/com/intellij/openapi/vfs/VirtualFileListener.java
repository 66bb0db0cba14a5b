package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.VirtualFileListener: only what this project calls, see stubs/README.md. */
public interface VirtualFileListener {
  default void propertyChanged(VirtualFilePropertyEvent event) { }
  default void contentsChanged(VirtualFileEvent event) { }
  default void fileCreated(VirtualFileEvent event) { }
  default void fileDeleted(VirtualFileEvent event) { }
  default void fileMoved(VirtualFileMoveEvent event) { }
  default void fileCopied(VirtualFileCopyEvent event) { }
  default void beforePropertyChange(VirtualFilePropertyEvent event) { }
  default void beforeContentsChange(VirtualFileEvent event) { }
  default void beforeFileDeletion(VirtualFileEvent event) { }
  default void beforeFileMovement(VirtualFileMoveEvent event) { }
}
