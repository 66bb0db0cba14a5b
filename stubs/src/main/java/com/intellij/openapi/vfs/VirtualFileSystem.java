// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.VirtualFileSystem: only what this project calls, see stubs/README.md. */
public class VirtualFileSystem {
  public String getProtocol() { return null; }
  public VirtualFile findFileByPath(String p0) { return null; }
  public void refresh(boolean p0) { }
  public VirtualFile refreshAndFindFileByPath(String p0) { return null; }
  public void addVirtualFileListener(VirtualFileListener p0) { }
  public void removeVirtualFileListener(VirtualFileListener p0) { }
  public boolean isReadOnly() { return false; }
}
