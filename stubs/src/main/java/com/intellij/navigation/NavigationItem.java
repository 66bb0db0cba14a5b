package com.intellij.navigation;

/** Stand-in for com.intellij.navigation.NavigationItem: only what this project calls, see stubs/README.md. */
public interface NavigationItem {
  /**
   * Null by default here; abstract in the platform.
   */
  default ItemPresentation getPresentation() { return null; }
}
