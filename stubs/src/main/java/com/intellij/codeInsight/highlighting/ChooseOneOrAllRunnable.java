// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.highlighting;

import java.util.List;

/** Stand-in for com.intellij.codeInsight.highlighting.ChooseOneOrAllRunnable: only what this project calls, see stubs/README.md. */
public class ChooseOneOrAllRunnable<T> {
  public ChooseOneOrAllRunnable() {}
  public ChooseOneOrAllRunnable(List p0, Object p1, String p2, Class p3) {}
  /**
   * Does nothing here, while the platform shows a chooser.
   */
  public void run() { }
}
