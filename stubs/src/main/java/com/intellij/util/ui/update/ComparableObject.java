package com.intellij.util.ui.update;

/** Stand-in for com.intellij.util.ui.update.ComparableObject: only what this project calls, see stubs/README.md. */
public interface ComparableObject {
  Object[] getEqualityObjects();
}
