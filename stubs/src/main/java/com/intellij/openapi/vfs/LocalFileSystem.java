// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.LocalFileSystem: only what this project calls, see stubs/README.md. */
public class LocalFileSystem extends VirtualFileSystem {
  public static LocalFileSystem getInstance() { return null; }
  public <R> R getRoot() { return null; }
  public static class WatchRequest {
  }
}
