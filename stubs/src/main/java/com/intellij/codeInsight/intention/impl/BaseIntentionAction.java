// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.intention.impl;

import com.intellij.openapi.util.TextRange;

/** Stand-in for com.intellij.codeInsight.intention.impl.BaseIntentionAction: only what this project calls, see stubs/README.md. */
public class BaseIntentionAction {
  /**
   * Always null, while the platform returns the text that was set.
   */
  public String getText() { return null; }
  public TextRange getTextRange() { return null; }
  public <R> R getParent() { return null; }
  public <R> R getTextOffset() { return null; }
}
