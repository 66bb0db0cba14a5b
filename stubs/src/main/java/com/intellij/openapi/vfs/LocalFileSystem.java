package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.LocalFileSystem: only what this project calls, see stubs/README.md. */
public class LocalFileSystem extends com.intellij.openapi.vfs.newvfs.NewVirtualFileSystem {
  private static final LocalFileSystem ourInstance = new LocalFileSystem();

  public static LocalFileSystem getInstance() { return ourInstance; }
  /** The virtual file of file on the local disk, or null if there is none. */
  public VirtualFile findFileByIoFile(java.io.File file) {
    return VirtualFileManager.getInstance().findFileByUrl("file://" + file.getAbsolutePath());
  }
  /** The stand-in has no file cache to refresh: the disk is read at once. */
  public VirtualFile refreshAndFindFileByIoFile(java.io.File file) { return findFileByIoFile(file); }
  @Override
  public VirtualFile refreshAndFindFileByPath(String path) { return findFileByPath(path); }
  public VirtualFile findFileByPath(String path) { return path == null ? null : findFileByIoFile(new java.io.File(path)); }
  public <R> R getRoot() { return null; }
  /** A root the file system watches for changes (the stand-in reads the disk afresh each time and watches nothing). */
  public static class WatchRequest {
    private final String myRootPath;
    private final boolean myRecursive;

    public WatchRequest(String rootPath, boolean recursive) {
      myRootPath = rootPath;
      myRecursive = recursive;
    }

    public String getRootPath() { return myRootPath; }
  }

  public WatchRequest addRootToWatch(String rootPath, boolean watchRecursively) { return new WatchRequest(rootPath, watchRecursively); }

  /**
   * Does nothing here, while the platform stops watching these roots.
   */
  public void removeWatchedRoots(java.util.Collection<WatchRequest> requests) { }

  /** Drops the watch requests and adds one for each recursive root; returns the new requests. */
  public java.util.Set<WatchRequest> replaceWatchedRoots(java.util.Collection<WatchRequest> watchRequests, java.util.Collection<String> recursiveRoots,
                                                         java.util.Collection<String> flatRoots) {
    // watchRequests is ignored here, while the platform stops watching those roots before it adds
    // the new ones.
    java.util.Set<WatchRequest> result = new java.util.HashSet<WatchRequest>();
    if (recursiveRoots != null) for (String root : recursiveRoots) result.add(new WatchRequest(root, true));
    if (flatRoots != null) for (String root : flatRoots) result.add(new WatchRequest(root, false));
    return result;
  }
}
