// Stand-in for the host's com.intellij.openapi.vfs.ex.dummy.DummyFileSystem: a file system of files kept in memory.
package com.intellij.openapi.vfs.ex.dummy;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;

import java.io.IOException;

public class DummyFileSystem extends VirtualFileSystem {
  public static final String PROTOCOL = "dummy";

  @Override
  public String getProtocol() { return PROTOCOL; }

  /**
   * Makes no root and gives null, unlike the platform, which returns a new root.
   */
  public VirtualFile createRoot(String name) { return null; }

  @Override
  public void renameFile(Object requestor, VirtualFile vFile, String newName) throws IOException { }
}
