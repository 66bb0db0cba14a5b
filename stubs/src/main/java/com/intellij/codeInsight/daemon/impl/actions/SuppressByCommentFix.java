// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.daemon.impl.actions;

import com.intellij.codeInsight.daemon.HighlightDisplayKey;

/** Stand-in for com.intellij.codeInsight.daemon.impl.actions.SuppressByCommentFix: only what this project calls, see stubs/README.md. */
public class SuppressByCommentFix {
  public Object myID;
  public SuppressByCommentFix() {}
  /**
   * Both arguments are ignored, so myID stays null.
   */
  public SuppressByCommentFix(HighlightDisplayKey p0, Class p1) {}
}
