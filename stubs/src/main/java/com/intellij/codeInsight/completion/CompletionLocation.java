// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.completion;

/** Stand-in for com.intellij.codeInsight.completion.CompletionLocation: only what this project calls, see stubs/README.md. */
public class CompletionLocation {
  private final CompletionParameters myCompletionParameters;

  public CompletionLocation(CompletionParameters completionParameters) {
    myCompletionParameters = completionParameters;
  }

  public CompletionParameters getCompletionParameters() { return myCompletionParameters; }
}
