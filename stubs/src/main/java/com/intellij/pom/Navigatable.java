package com.intellij.pom;

/** Stand-in for com.intellij.pom.Navigatable: something the editor can navigate to (no editor here: navigating does nothing). */
public interface Navigatable {
  default void navigate(boolean requestFocus) { }
  default boolean canNavigate() { return false; }
  default boolean canNavigateToSource() { return false; }
}
