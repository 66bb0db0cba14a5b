// Stand-in for the host's com.intellij.openapi.vfs.newvfs.events.VFileEvent.
package com.intellij.openapi.vfs.newvfs.events;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.vfs.newvfs.events.VFileEvent: a change of the file system. */
public abstract class VFileEvent {
  private final Object myRequestor;
  private final boolean myIsFromRefresh;

  protected VFileEvent(Object requestor, boolean isFromRefresh) {
    myRequestor = requestor;
    myIsFromRefresh = isFromRefresh;
  }

  public Object getRequestor() { return myRequestor; }

  public boolean isFromRefresh() { return myIsFromRefresh; }

  public abstract VirtualFile getFile();
}
