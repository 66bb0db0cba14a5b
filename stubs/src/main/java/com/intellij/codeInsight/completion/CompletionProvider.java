package com.intellij.codeInsight.completion;

import com.intellij.util.ProcessingContext;

/** Stand-in for com.intellij.codeInsight.completion.CompletionProvider: adds the variants for one kind of place. */
public abstract class CompletionProvider<V extends CompletionParameters> {
  protected abstract void addCompletions(V parameters, ProcessingContext context, CompletionResultSet result);

  public final void addCompletionVariants(V parameters, ProcessingContext context, CompletionResultSet result) {
    addCompletions(parameters, context, result);
  }
}
