package com.intellij.openapi.vfs.pointers;

import com.intellij.openapi.Disposable;

/** Stand-in for com.intellij.openapi.vfs.pointers.VirtualFilePointerManager: makes pointer containers. */
public class VirtualFilePointerManager {
  private static final VirtualFilePointerManager ourInstance = new VirtualFilePointerManager();

  public static VirtualFilePointerManager getInstance() {
    return ourInstance;
  }

  /**
   * Ignores parent: the container is never disposed with it.
   */
  public VirtualFilePointerContainer createContainer(Disposable parent) {
    return new VirtualFilePointerContainer();
  }
}
