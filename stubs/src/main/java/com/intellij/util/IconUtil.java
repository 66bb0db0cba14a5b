package com.intellij.util;

/** Stand-in for com.intellij.util.IconUtil: only what this project calls, see stubs/README.md. */
public class IconUtil {
  /**
   * Both icons here are the blank project icon, unlike IntelliJ, which gives its own add and
   * remove icons.
   */
  public static javax.swing.Icon getAddIcon() { return com.intellij.util.PlatformIcons.PROJECT_ICON; }
  public static javax.swing.Icon getRemoveIcon() { return com.intellij.util.PlatformIcons.PROJECT_ICON; }
}
