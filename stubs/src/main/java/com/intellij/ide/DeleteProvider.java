// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;

/** Stand-in for com.intellij.ide.DeleteProvider: only what this project calls, see stubs/README.md. */
public interface DeleteProvider {
  default void deleteElement(DataContext p0) { }
  /**
   * False unless overridden; the platform's method is abstract.
   */
  default boolean canDeleteElement(DataContext p0) { return false; }
  default void show() { }
  default boolean isOK() { return false; }
}
