// Generated from this project's calls; remove this line before editing by hand.
package com.intellij;

import java.util.ResourceBundle;

/** Stand-in for com.intellij.CommonBundle: only what this project calls, see stubs/README.md. */
public class CommonBundle {
  public static <R> R getErrorTitle() { return null; }
  public static <R> R message(ResourceBundle p0, String p1, Object[] p2) { return null; }
  public static <R> R message(ResourceBundle p0, String p1) { return null; }
}
