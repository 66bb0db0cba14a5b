package com.intellij.util;

/** Stand-in for com.intellij.util.PathUtil: only what this project calls, see stubs/README.md. */
public class PathUtil {
  /** The local path of a file or jar url ("file:///a/b.jar", "jar:///a/b.jar!/" give "/a/b.jar"). */
  public static String toPresentableUrl(String url) {
    if (url == null) return null;
    String path = url;
    int idx = path.indexOf("://");
    if (idx >= 0) path = path.substring(idx + 3);
    if (path.endsWith("!/")) path = path.substring(0, path.length() - 2);
    return path.replace('/', java.io.File.separatorChar);
  }
  /** The jar or class folder the class was loaded from, or null. */
  public static String getJarPathForClass(Class<?> aClass) {
    java.security.CodeSource source = aClass.getProtectionDomain().getCodeSource();
    if (source == null || source.getLocation() == null) return null;
    try {
      return new java.io.File(source.getLocation().toURI()).getPath();
    }
    catch (java.net.URISyntaxException e) {
      return null;
    }
  }
  /** The path with '/' separators, "." steps dropped and ".." steps applied; null stays null. */
  public static String getCanonicalPath(String path) {
    if (path == null) return null;
    String p = path.replace('\\', '/');
    boolean absolute = p.startsWith("/");
    java.util.LinkedList<String> parts = new java.util.LinkedList<String>();
    for (String part : p.split("/")) {
      if (part.isEmpty() || ".".equals(part)) continue;
      if ("..".equals(part) && !parts.isEmpty() && !"..".equals(parts.getLast())) parts.removeLast();
      else if (!"..".equals(part) || !absolute) parts.add(part);
    }
    String joined = String.join("/", parts);
    return absolute ? "/" + joined : joined;
  }
  /** The path in the form of this machine's file system (its separators). */
  public static String getLocalPath(String path) { return path == null ? null : path.replace('/', java.io.File.separatorChar); }
  /** The part before the last '/' ("" when there is none). */
  public static String getParentPath(String path) { int i = path.lastIndexOf('/'); return i < 0 ? "" : path.substring(0, i); }
  /** The part after the last '/' (or '\\'). */
  public static String getFileName(String path) { int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')); return path.substring(i + 1); }
}
