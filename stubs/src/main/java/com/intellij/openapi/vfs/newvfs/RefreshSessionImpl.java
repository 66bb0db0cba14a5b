// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs.newvfs;

import java.util.List;

/** Stand-in for com.intellij.openapi.vfs.newvfs.RefreshSessionImpl: only what this project calls, see stubs/README.md. */
public class RefreshSessionImpl {
  public RefreshSessionImpl() {}
  public RefreshSessionImpl(boolean p0, boolean p1, Runnable p2) {}
  protected void fireEventsInWriteAction() { }
  public void addAllFiles(java.util.Collection<? extends com.intellij.openapi.vfs.VirtualFile> p0) { }
  /**
   * Does nothing: the constructor's Runnable never runs, unlike the platform.
   */
  public void launch() { }
}
