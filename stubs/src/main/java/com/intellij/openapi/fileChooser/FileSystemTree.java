package com.intellij.openapi.fileChooser;

/** Stand-in for com.intellij.openapi.fileChooser.FileSystemTree: only what this project calls, see stubs/README.md. */
public class FileSystemTree {
  /** Rebuilds the tree from the file system: the stand-in shows no tree. */
  public void updateTree() { }
  /**
   * Does nothing and never runs onDone, unlike IntelliJ.
   */
  public void select(com.intellij.openapi.vfs.VirtualFile file, Runnable onDone) { }
  public void showHiddens(boolean showHidden) { }
}
