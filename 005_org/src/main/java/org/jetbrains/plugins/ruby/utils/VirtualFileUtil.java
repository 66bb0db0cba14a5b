package org.jetbrains.plugins.ruby.utils;

/** Written from its callers in this project: only the members that they use. */
public class VirtualFileUtil {
  /** The file system URL of a local path. */
  public static String constructLocalUrl(String path) { return "file://" + convertToVFSPathAndNormalizeSlashes(path); }
  /** A path in the file system's form: '/' separators. */
  public static String convertToVFSPathAndNormalizeSlashes(String path) { return path.replace('\\', '/'); }
  /** The part of fileUrl below rootUrl ("" for the root itself), or null when fileUrl is not under rootUrl. */
  public static String getRelativePath(String fileUrl, String rootUrl) {
    if (fileUrl == null || rootUrl == null) return null;
    final String root = rootUrl.endsWith("/") ? rootUrl.substring(0, rootUrl.length() - 1) : rootUrl;
    if (fileUrl.equals(root)) return "";
    return fileUrl.startsWith(root + "/") ? fileUrl.substring(root.length() + 1) : null;
  }
  /** The names of the folders from root (excluded) down to file (included), or null when file is not under root. */
  public static java.util.List<String> getRelativePath(com.intellij.openapi.vfs.VirtualFile file, com.intellij.openapi.vfs.VirtualFile root) {
    final java.util.LinkedList<String> names = new java.util.LinkedList<String>();
    for (com.intellij.openapi.vfs.VirtualFile f = file; f != null; f = f.getParent()) {
      if (f.equals(root)) return names;
      names.addFirst(f.getName());
    }
    return null;
  }
  public static String buildUrl(Object p0, String p1) { return null; }
}
