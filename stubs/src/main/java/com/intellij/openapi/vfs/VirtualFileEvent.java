package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.VirtualFileEvent: only what this project calls, see stubs/README.md. */
public class VirtualFileEvent {
  private final Object myRequestor;
  private final VirtualFile myFile;
  private final String myFileName;
  private final VirtualFile myParent;

  public VirtualFileEvent(Object requestor, VirtualFile file, String fileName, VirtualFile parent) {
    myRequestor = requestor;
    myFile = file;
    myFileName = fileName;
    myParent = parent;
  }

  public VirtualFile getFile() { return myFile; }
  public String getFileName() { return myFileName; }
  public VirtualFile getParent() { return myParent; }
  public Object getRequestor() { return myRequestor; }
}
