package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.fileEditor.OpenFileDescriptor: only what this project calls, see stubs/README.md. */
public class OpenFileDescriptor {
  private Project myProject;
  private VirtualFile myFile;
  private int myLine = -1;
  private int myColumn = -1;
  public OpenFileDescriptor() {}
  public OpenFileDescriptor(Project project, VirtualFile file) { this(project, file, -1, -1); }
  private int myOffset = -1;
  public OpenFileDescriptor(Project project, VirtualFile file, int offset) {
    this(project, file, -1, -1);
    myOffset = offset;
  }
  public int getOffset() { return myOffset; }
  public OpenFileDescriptor(Project project, VirtualFile file, int line, int column) {
    myProject = project;
    myFile = file;
    myLine = line;
    myColumn = column;
  }
  public Project getProject() { return myProject; }
  public VirtualFile getFile() { return myFile; }
  public int getLine() { return myLine; }
  public int getColumn() { return myColumn; }
  /**
   * Does nothing here; IntelliJ opens the file at this place.
   */
  public void navigate(boolean p0) { }
}
