package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.IconLoader: only what this project calls, see stubs/README.md. */
public class IconLoader {
  /**
   * Gives null; the host loads the icon from the class's resources.
   */
  public static <R> R getIcon(String p0, Class p1) { return null; }
  /** The host's icon at the resource path: the stand-in ships no icons. */
  public static javax.swing.Icon getIcon(String path) { return null; }
  public static javax.swing.Icon findIcon(String path) { return null; }
}
