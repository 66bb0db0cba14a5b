package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.VirtualFileManager: only what this project calls, see stubs/README.md. */
public class VirtualFileManager {
  private static final VirtualFileManager ourInstance = new VirtualFileManager();

  public static VirtualFileManager getInstance() { return ourInstance; }
  /** The URL of path in the file system of protocol: "protocol://path". */
  public static String constructUrl(String protocol, String path) { return protocol + "://" + path; }

  private final java.util.List<VirtualFileListener> myListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

  public void addVirtualFileListener(VirtualFileListener listener) { myListeners.add(listener); }
  /** Adds listener until parentDisposable is disposed (the stand-in keeps it for the whole run). */
  public void addVirtualFileListener(VirtualFileListener listener, com.intellij.openapi.Disposable parentDisposable) { myListeners.add(listener); }
  public void removeVirtualFileListener(VirtualFileListener listener) { myListeners.remove(listener); }

  /** Tells the listeners that file came into being (the host calls it when a file is added to a project). */
  public void fireFileCreated(Object requestor, VirtualFile file) {
    VirtualFileEvent event = new VirtualFileEvent(requestor, file, file.getName(), file.getParent());
    for (VirtualFileListener listener : myListeners) listener.fileCreated(event);
  }

  /** The stand-in has no file cache to refresh: the disk is read at once. */
  public VirtualFile refreshAndFindFileByUrl(String url) { return findFileByUrl(url); }
  /** The file of a {@code file://} URL that exists on the local disk, else null. */
  public VirtualFile findFileByUrl(String url) {
    if (url == null || !url.startsWith("file://")) return null;
    java.io.File file = new java.io.File(url.substring("file://".length()));
    return file.exists() ? new LocalFile(file) : null;
  }

  /** A file of the local disk. */
  private static final class LocalFile extends VirtualFile {
    private final java.io.File myFile;

    /**
     * Each lookup makes a new LocalFile, so compare files with equals, which goes by absolute
     * path; the platform hands back one cached instance per file.
     */
    LocalFile(java.io.File file) {
      myFile = file.getAbsoluteFile();
    }

    @Override public String getName() { return myFile.getName(); }
    /**
     * The path keeps the system separator (backslashes on Windows), and getUrl builds on it,
     * unlike the platform, whose paths always use '/'.
     */
    @Override public String getPath() { return myFile.getPath(); }
    @Override public String getUrl() { return "file://" + myFile.getPath(); }
    @Override public boolean isDirectory() { return myFile.isDirectory(); }
    @Override public boolean isValid() { return myFile.exists(); }
    @Override public boolean isWritable() { return myFile.canWrite(); }
    @Override public boolean isInLocalFileSystem() { return true; }
    @Override public VirtualFileSystem getFileSystem() { return LocalFileSystem.getInstance(); }
    @Override public String getPresentableUrl() { return getPath(); }
    @Override public long getLength() { return myFile.length(); }
    @Override public long getTimeStamp() { return myFile.lastModified(); }
    @Override public VirtualFile getParent() { return myFile.getParentFile() == null ? null : new LocalFile(myFile.getParentFile()); }
    @Override public java.io.InputStream getInputStream() throws java.io.IOException { return new java.io.FileInputStream(myFile); }
    @Override public byte[] contentsToByteArray() throws java.io.IOException { return java.nio.file.Files.readAllBytes(myFile.toPath()); }
    @Override public void delete(Object requestor) throws java.io.IOException { java.nio.file.Files.delete(myFile.toPath()); }
    @Override public VirtualFile createChildData(Object requestor, String name) throws java.io.IOException {
      return new LocalFile(java.nio.file.Files.createFile(new java.io.File(myFile, name).toPath()).toFile());
    }
    @Override public VirtualFile createChildDirectory(Object requestor, String name) throws java.io.IOException {
      return new LocalFile(java.nio.file.Files.createDirectory(new java.io.File(myFile, name).toPath()).toFile());
    }
    @Override public boolean equals(Object o) { return o instanceof LocalFile && ((LocalFile)o).myFile.equals(myFile); }
    @Override public int hashCode() { return myFile.hashCode(); }
    @Override public VirtualFile findChild(String name) {
      java.io.File child = new java.io.File(myFile, name);
      return isDirectory() && child.exists() ? new LocalFile(child) : null;
    }
    /** The file at the '/'-separated path under this directory ("." and ".." as usual), or null. */
    @Override public VirtualFile findFileByRelativePath(String relativePath) {
      java.io.File file = myFile;
      for (String part : relativePath.split("/")) {
        if (part.isEmpty() || part.equals(".")) continue;
        file = part.equals("..") ? file.getParentFile() : new java.io.File(file, part);
        if (file == null) return null;
      }
      return file.exists() ? new LocalFile(file) : null;
    }
    @Override public VirtualFile[] getChildren() {
      java.io.File[] files = myFile.listFiles();
      if (files == null) return new VirtualFile[0];
      java.util.Arrays.sort(files);
      VirtualFile[] children = new VirtualFile[files.length];
      for (int i = 0; i < files.length; i++) children[i] = new LocalFile(files[i]);
      return children;
    }
  }
  /** The stand-in reads local files from disk each time, so there is nothing to refresh: postAction runs at once. */
  public void asyncRefresh(Runnable postAction) { if (postAction != null) postAction.run(); }
  public static final com.intellij.util.messages.Topic<com.intellij.openapi.vfs.newvfs.BulkFileListener> VFS_CHANGES = new com.intellij.util.messages.Topic<com.intellij.openapi.vfs.newvfs.BulkFileListener>("VFS changes", com.intellij.openapi.vfs.newvfs.BulkFileListener.class);
  private final java.util.Map<String, VirtualFileSystem> myFileSystems = new java.util.concurrent.ConcurrentHashMap<String, VirtualFileSystem>();
  /** The file system of the protocol: the local one for "file", else one registered with registerFileSystem. */
  public VirtualFileSystem getFileSystem(String protocol) { if ("file".equals(protocol)) return LocalFileSystem.getInstance(); return protocol == null ? null : myFileSystems.get(protocol); }
  public void registerFileSystem(VirtualFileSystem fileSystem) { myFileSystems.put(fileSystem.getProtocol(), fileSystem); }
}
