package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.LocalFileSystem: only what this project calls, see stubs/README.md. */
public class LocalFileSystem extends VirtualFileSystem {
  private static final LocalFileSystem ourInstance = new LocalFileSystem();

  public static LocalFileSystem getInstance() { return ourInstance; }
  /** The virtual file of file on the local disk, or null if there is none. */
  public VirtualFile findFileByIoFile(java.io.File file) {
    return VirtualFileManager.getInstance().findFileByUrl("file://" + file.getAbsolutePath());
  }
  /** The stand-in has no file cache to refresh: the disk is read at once. */
  public VirtualFile refreshAndFindFileByIoFile(java.io.File file) { return findFileByIoFile(file); }
  public <R> R getRoot() { return null; }
  public static class WatchRequest {
  }
}
