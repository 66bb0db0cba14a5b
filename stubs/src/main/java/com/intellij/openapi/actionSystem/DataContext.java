// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.actionSystem;

import java.awt.Component;

/** Stand-in for com.intellij.openapi.actionSystem.DataContext: only what this project calls, see stubs/README.md. */
public interface DataContext {
  /**
   * Null by default; abstract in the platform.
   */
  default Object getData(String p0) { return null; }
  default <R> R getProject() { return null; }
  default Component getContextComponent() { return null; }
}
