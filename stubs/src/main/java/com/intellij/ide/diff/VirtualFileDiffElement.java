package com.intellij.ide.diff;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;

/** Stand-in for com.intellij.ide.diff.VirtualFileDiffElement: a file or folder of this machine in a directory comparison. */
public class VirtualFileDiffElement extends DiffElement<VirtualFile> {
  private final VirtualFile myFile;

  public VirtualFileDiffElement(VirtualFile file) {
    myFile = file;
  }

  public String getPath() {
    return myFile.getPath();
  }

  public String getName() {
    return myFile.getName();
  }

  public long getSize() {
    return myFile.isDirectory() ? -1 : myFile.getLength();
  }

  public long getTimeStamp() {
    return myFile.getTimeStamp();
  }

  public boolean isContainer() {
    return myFile.isDirectory();
  }

  public VirtualFileDiffElement[] getChildren() {
    // Every child is wrapped here; the host skips ignored and invalid files and does not descend
    // into symlinks.
    VirtualFile[] children = myFile.getChildren();
    VirtualFileDiffElement[] result = new VirtualFileDiffElement[children == null ? 0 : children.length];
    for (int i = 0; i < result.length; i++) result[i] = createElement(children[i]);
    return result;
  }

  protected VirtualFileDiffElement createElement(VirtualFile file) {
    return new VirtualFileDiffElement(file);
  }

  public byte[] getContent() throws IOException {
    return myFile.contentsToByteArray();
  }

  public VirtualFile getValue() {
    return myFile;
  }
}
