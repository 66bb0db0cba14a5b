package com.intellij.openapi.vfs;

import java.io.IOException;

/** Stand-in for com.intellij.openapi.vfs.VirtualFileSystem: only what this project calls, see stubs/README.md. */
public class VirtualFileSystem {
  public String getProtocol() { return null; }
  public VirtualFile findFileByPath(String p0) { return null; }
  public void refresh(boolean p0) { }
  public VirtualFile refreshAndFindFileByPath(String p0) { return null; }
  public void addVirtualFileListener(VirtualFileListener p0) { }
  public void removeVirtualFileListener(VirtualFileListener p0) { }
  public boolean isReadOnly() { return false; }
  protected void renameFile(Object requestor, VirtualFile vFile, String newName) throws IOException { }
  public String extractPresentableUrl(String path) { return path.replace(java.io.File.separatorChar, (char)47); }
}
