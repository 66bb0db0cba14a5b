/*
 * Adds every name from CssUtil.getHtmlTags() as a completion item, without reading the parameters
 * or the context.
 */
package com.intellij.psi.css.impl.util.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.util.ProcessingContext;

/** Offers the HTML tag names where a selector (or a property name that may still become one) is written. */
public class TagsCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
    for (String tag : CssUtil.getHtmlTags()) {
      // Each tag becomes a lookup string exactly as given, with no insert handler or presentation
      // of its own.
      result.addElement(LookupElementBuilder.create(tag));
    }
  }
}
