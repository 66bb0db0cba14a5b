package com.intellij.openapi.vfs.ex.temp;

import com.intellij.openapi.vfs.VirtualFile;

/**
 * Stand-in for com.intellij.openapi.vfs.ex.temp.TempFileSystem: the in-memory file system of tests. The stand-in
 * keeps no files in it.
 */
public class TempFileSystem extends com.intellij.openapi.vfs.newvfs.NewVirtualFileSystem {
  private static final TempFileSystem INSTANCE = new TempFileSystem();

  public static TempFileSystem getInstance() {
    return INSTANCE;
  }

  public VirtualFile findFileByPath(String path) {
    return null;
  }
}
