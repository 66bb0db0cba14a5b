package com.intellij.openapi.fileChooser;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.fileChooser.FileChooserDescriptor: only what this project calls, see stubs/README.md. */
public class FileChooserDescriptor {
  /**
   * Always false here; the setters and constructors below store nothing, unlike IntelliJ's.
   */
  public boolean isFileVisible(VirtualFile p0, boolean p1) { return false; }
  public boolean isFileSelectable(VirtualFile p0) { return false; }
  public void setTitle(String p0) { }
  public void setDescription(String description) { }
  public void setRoots(VirtualFile[] p0) { }
  public void setIsTreeRootVisible(boolean p0) { }
  public void setShowFileSystemRoots(boolean p0) { }
  public void setHideIgnored(boolean p0) { }
  public FileChooserDescriptor() { }
  public FileChooserDescriptor(boolean chooseFiles, boolean chooseFolders, boolean chooseJars, boolean chooseJarsAsFiles, boolean chooseJarContents, boolean chooseMultiple) { }
}
