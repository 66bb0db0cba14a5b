/*
 * Converts between local paths, URLs and relative paths, and looks files up through
 * VirtualFileManager. Relative paths come either from string prefixes of URLs or from walking up a
 * VirtualFile's parents. All methods are static and stateless.
 */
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
    // The walk starts at file itself, so a file equal to root gives an empty list. Names are put
    // at the front, so root/a/b/f gives [a, b, f]. Running out of parents without meeting root
    // gives null.
    for (com.intellij.openapi.vfs.VirtualFile f = file; f != null; f = f.getParent()) {
      if (f.equals(root)) return names;
      names.addFirst(f.getName());
    }
    return null;
  }
  /** The URL of the file named name in the folder at folderUrl ("file:///app" and "log" give "file:///app/log"); null without a folder. */
  public static String buildUrl(String folderUrl, String name) {
    if (folderUrl == null) return null;
    return folderUrl.endsWith("/") ? folderUrl + name : folderUrl + "/" + name;
  }
  /** Orders files by path, so results do not depend on the order of directory listings. */
  public static class VirtualFilesComparator implements java.util.Comparator<com.intellij.openapi.vfs.VirtualFile> {
    public int compare(com.intellij.openapi.vfs.VirtualFile f1, com.intellij.openapi.vfs.VirtualFile f2) {
      // Full paths are compared as case-sensitive strings.
      return f1.getPath().compareTo(f2.getPath());
    }
  }
  /** The file with the local path or URL, or null. */
  public static com.intellij.openapi.vfs.VirtualFile findFileBy(String pathOrUrl) {
    if (pathOrUrl == null) return null;
    final String url = pathOrUrl.contains("://") ? pathOrUrl : constructLocalUrl(pathOrUrl);
    return com.intellij.openapi.vfs.VirtualFileManager.getInstance().findFileByUrl(url);
  }
  /** The name of the first folder below root on the way to file, or null when file is not strictly under root. */
  public static String getFirstFolderNameFromRelativePath(com.intellij.openapi.vfs.VirtualFile file, com.intellij.openapi.vfs.VirtualFile root) {
    final java.util.List<String> names = getRelativePath(file, root);
    // Both the empty list (file is root) and null give null. For root/app/models/x.rb the answer
    // is "app".
    return names == null || names.isEmpty() ? null : names.get(0);
  }
}
