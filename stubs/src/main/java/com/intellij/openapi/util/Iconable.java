package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Iconable: only what this project calls, see stubs/README.md. */
public interface Iconable {
  int ICON_FLAG_VISIBILITY = 8566;
  /**
   * Defaults to null; the host's getIcon is abstract.
   */
  default javax.swing.Icon getIcon(@IconFlags int flags) { return null; }
  public @interface IconFlags {
  }
}
