// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.navigation;

/** Stand-in for com.intellij.navigation.ColoredItemPresentation: only what this project calls, see stubs/README.md. */
public class ColoredItemPresentation {
  public boolean isValid() { return false; }
  public <R> R getTextAttributesKey() { return null; }
}
