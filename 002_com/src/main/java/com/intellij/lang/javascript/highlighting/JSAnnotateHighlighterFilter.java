/*
 * Defines a per-language extension point with two yes/no switches that control optional
 * highlighting of nested classes and of parameters that are not initialized.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.lang.LanguageExtension;

public abstract class JSAnnotateHighlighterFilter {

  public static final LanguageExtension<JSAnnotateHighlighterFilter> INSTANCE =
    new LanguageExtension<JSAnnotateHighlighterFilter>("JavaScript.annotateHighlighterFilter");

  /**
   * Ready-made implementation that answers true to both switches, so both kinds of highlighting
   * stay on.
   */
  public static final JSAnnotateHighlighterFilter DEFAULT_INSTANCE = new DefaultJSAnnotateHighlighterFilter();

  public abstract boolean shouldHighlightNestedClass();
  public abstract boolean shouldHighlightNotInitializedParameter();

  private static class DefaultJSAnnotateHighlighterFilter extends JSAnnotateHighlighterFilter {
    @Override
    public boolean shouldHighlightNestedClass() {
      return true;
    }

    @Override
    public boolean shouldHighlightNotInitializedParameter() {
      return true;
    }
  }
}
