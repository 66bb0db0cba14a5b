// Stand-in for the host's com.intellij.openapi.fileChooser.FileElement.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.fileChooser.FileElement: a file shown in a file chooser tree. */
public class FileElement {
  private final VirtualFile myFile;
  private final String myName;

  public FileElement(VirtualFile file, String name) {
    myFile = file;
    myName = name;
  }

  public VirtualFile getFile() {
    return myFile;
  }

  public String getName() {
    return myName;
  }
}
