package com.intellij.dupLocator.resultUI;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.dupLocator.resultUI.FileBasedCodeFragmentType: fragments grouped by their file. */
public class FileBasedCodeFragmentType extends CodeFragmentType {
  private final VirtualFile myFile;

  public FileBasedCodeFragmentType(VirtualFile file, Project project) {
    myFile = file;
  }

  public VirtualFile getFile() { return myFile; }
}
