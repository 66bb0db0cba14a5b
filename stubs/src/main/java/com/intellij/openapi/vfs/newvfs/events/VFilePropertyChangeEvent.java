package com.intellij.openapi.vfs.newvfs.events;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.vfs.newvfs.events.VFilePropertyChangeEvent: a property of a file (its name, say) changed. */
public class VFilePropertyChangeEvent extends VFileEvent {
  private final VirtualFile myFile;
  private final String myPropertyName;
  private final Object myOldValue;
  private final Object myNewValue;

  public VFilePropertyChangeEvent(Object requestor, VirtualFile file, String propertyName, Object oldValue, Object newValue,
                                  boolean isFromRefresh) {
    super(requestor, isFromRefresh);
    myFile = file;
    myPropertyName = propertyName;
    myOldValue = oldValue;
    myNewValue = newValue;
  }

  public VirtualFile getFile() { return myFile; }

  public String getPropertyName() { return myPropertyName; }

  public Object getOldValue() { return myOldValue; }

  public Object getNewValue() { return myNewValue; }
}
