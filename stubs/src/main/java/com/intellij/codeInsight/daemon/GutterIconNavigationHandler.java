// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.daemon;

import java.awt.event.MouseEvent;

/** Stand-in for com.intellij.codeInsight.daemon.GutterIconNavigationHandler: only what this project calls, see stubs/README.md. */
public interface GutterIconNavigationHandler<T> {
  /**
   * Default no-op here; abstract in IntelliJ.
   */
  default void navigate(MouseEvent p0, T p1) { }
}
