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
}
