// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.codeFragment.Position;

/** Stand-in for com.intellij.codeInsight.completion.CompletionParameters: only what this project calls, see stubs/README.md. */
public class CompletionParameters {
  public Position getPosition() { return null; }
  public <R> R getOriginalPosition() { return null; }
}
