package com.intellij.openapi.vfs;

import java.io.File;

/** Stand-in for com.intellij.openapi.vfs.VfsUtil: only what this project calls, see stubs/README.md. */
public class VfsUtil {
  /** The folder at the path, made with its parents where missing. */
  public static VirtualFile createDirectoryIfMissing(String path) throws java.io.IOException {
    java.nio.file.Files.createDirectories(java.nio.file.Paths.get(path));
    return LocalFileSystem.getInstance().findFileByPath(path);
  }
  /** The local file of the virtual file: its path as a file. */
  public static File virtualToIoFile(VirtualFile file) { return new File(file.getPath()); }
  /** The path of file relative to the ancestor dir, with the given separator; null when dir is not an ancestor of file. */
  public static String getPath(VirtualFile dir, VirtualFile file, char separator) {
    java.util.List<String> names = new java.util.ArrayList<String>();
    for (VirtualFile f = file; f != null; f = f.getParent()) {
      if (f.equals(dir)) {
        java.util.Collections.reverse(names);
        return String.join(String.valueOf(separator), names);
      }
      names.add(f.getName());
    }
    return null;
  }
  /** The path or url up to its last '/', or null when it has none. */
  public static String getParentDir(String url) {
    if (url == null) return null;
    int index = url.lastIndexOf('/');
    return index < 0 ? null : url.substring(0, index);
  }

  public static String urlToPath(String url) { return VfsUtilCore.urlToPath(url); }
  public static VirtualFile getUserHomeDir() { return LocalFileSystem.getInstance().findFileByIoFile(new File(System.getProperty("user.home"))); }
  /**
   * Always null in this stub, unlike the platform, which gives the path's file URL.
   */
  public static String pathToUrl(String p0) { return null; }
  /** A java.net URL ("file:/a/b") as a file system URL ("file:///a/b"). */
  public static String fixURLforIDEA(String url) {
    int colon = url.indexOf(':');
    if (colon >= 0 && colon + 1 < url.length() && url.charAt(colon + 1) == '/' && !url.startsWith("//", colon + 1)) {
      return url.substring(0, colon + 1) + "//" + url.substring(colon + 1);
    }
    return url;
  }
  public static boolean isAncestor(VirtualFile ancestor, VirtualFile file, boolean strict) { return VfsUtilCore.isAncestor(ancestor, file, strict); }
  /** The virtual file of a file on the local disk (the stand-in reads the disk afresh, so there is nothing to refresh). */
  public static VirtualFile findFileByIoFile(File file, boolean refreshIfNeeded) { return LocalFileSystem.getInstance().findFileByIoFile(file); }
  public static String loadText(VirtualFile file) throws java.io.IOException { return VfsUtilCore.loadText(file); }
  public static VirtualFile[] toVirtualFileArray(java.util.Collection<? extends VirtualFile> files) { return files.toArray(new VirtualFile[0]); }
  /** Gives processor file and the files under it (depth first), skipping hidden/ignored names (starting with '.'); false once processor stops. */
  public static boolean processFileRecursivelyWithoutIgnored(VirtualFile file, com.intellij.util.Processor<VirtualFile> processor) {
    if (file.getName().startsWith(".") && file.getParent() != null) return true;
    if (!processor.process(file)) return false;
    if (file.isDirectory()) {
      for (VirtualFile child : file.getChildren()) {
        if (!processFileRecursivelyWithoutIgnored(child, processor)) return false;
      }
    }
    return true;
  }
  public static VirtualFile findFileByURL(java.net.URL url) {
    return "file".equals(url.getProtocol()) ? LocalFileSystem.getInstance().findFileByPath(url.getPath()) : null;
  }
  public static VirtualFile findRelativeFile(String relativePath, VirtualFile base) {
    return base == null ? LocalFileSystem.getInstance().findFileByPath(relativePath)
                        : LocalFileSystem.getInstance().findFileByPath(new File(base.getPath(), relativePath).getPath());
  }
  public static boolean isAncestor(File ancestor, File file, boolean strict) {
    for (File f = strict ? file.getParentFile() : file; f != null; f = f.getParentFile()) {
      if (f.equals(ancestor)) return true;
    }
    return false;
  }
}
