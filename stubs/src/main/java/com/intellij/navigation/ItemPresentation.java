// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.navigation;

/** Stand-in for com.intellij.navigation.ItemPresentation: only what this project calls, see stubs/README.md. */
public interface ItemPresentation {
  default <R> R getIcon(int p0) { return null; }
  default <R> R getPresentableText() { return null; }
  default String getLocationString() { return null; }
}
