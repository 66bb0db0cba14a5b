// Stand-in for the host's com.intellij.openapi.fileChooser.ex.FileNodeDescriptor.
package com.intellij.openapi.fileChooser.ex;

import com.intellij.openapi.fileChooser.FileElement;

/** Stand-in for com.intellij.openapi.fileChooser.ex.FileNodeDescriptor: the node of a file chooser tree for a file element. */
public class FileNodeDescriptor {
  private final FileElement myElement;

  public FileNodeDescriptor(FileElement element) {
    myElement = element;
  }

  public FileElement getElement() {
    return myElement;
  }
}
