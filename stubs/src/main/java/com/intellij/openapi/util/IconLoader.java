package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.IconLoader: only what this project calls, see stubs/README.md. */
public class IconLoader {
  public static <R> R getIcon(String p0, Class p1) { return null; }
  public static javax.swing.Icon findIcon(String path) { return null; }
}
