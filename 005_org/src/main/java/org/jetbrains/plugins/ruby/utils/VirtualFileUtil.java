package org.jetbrains.plugins.ruby.utils;

/** Written from its callers in this project: only the members that they use. */
public class VirtualFileUtil {
  /** The file system URL of a local path. */
  public static String constructLocalUrl(String path) { return "file://" + convertToVFSPathAndNormalizeSlashes(path); }
  /** A path in the file system's form: '/' separators. */
  public static String convertToVFSPathAndNormalizeSlashes(String path) { return path.replace('\\', '/'); }
  public static String getRelativePath(Object p0, Object p1) { return null; }
  public static String buildUrl(Object p0, String p1) { return null; }
}
