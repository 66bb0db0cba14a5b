// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.ui;

/** Stand-in for com.intellij.util.ui.UIUtil: only what this project calls, see stubs/README.md. */
public class UIUtil {
  public static void invokeLaterIfNeeded(Runnable p0) { }
  public static <R> R getBalloonWarningIcon() { return null; }
  public static <R> R getTreeForeground() { return null; }
  public static class ComponentStyle {
    public static final Object SMALL = null;
  }
  public static class FontColor {
    public static final Object BRIGHTER = null;
  }
}
