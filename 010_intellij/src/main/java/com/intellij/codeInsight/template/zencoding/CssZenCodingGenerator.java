/*
 * Abstract base for generators registered under EP_NAME. findGenerator walks them in the order
 * getExtensions returns them and picks the first that accepts the element. The chosen generator
 * then rewrites each token's template through generateTemplate.
 */
package com.intellij.codeInsight.template.zencoding;

import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.codeInsight.template.zencoding.tokens.TemplateToken;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Turns the tokens of a zen-coding abbreviation into templates for one kind of context (extension
 * point "com.intellij.xml.zenCodingGenerator"); the first generator that takes the context is used.
 */
public abstract class CssZenCodingGenerator {
  /**
   * Every implementation must be registered under this extension point name, or findGenerator will
   * never see it.
   */
  public static final ExtensionPointName<CssZenCodingGenerator> EP_NAME = ExtensionPointName.create("com.intellij.xml.zenCodingGenerator");

  /**
   * A null result makes ZenCodingTemplate give up on the whole expansion.
   */
  @Nullable
  public abstract TemplateImpl generateTemplate(@NotNull TemplateToken token, boolean surroundWithTemplate, @NotNull PsiElement context);

  public abstract boolean isMyContext(@NotNull PsiElement context, boolean wrapping);

  public abstract boolean isAppliedByDefault(@NotNull PsiElement context);

  /** The first registered generator for the context, or null. */
  @Nullable
  public static CssZenCodingGenerator findGenerator(@NotNull PsiElement context) {
    for (CssZenCodingGenerator generator : EP_NAME.getExtensions()) {
      // isMyContext is always asked with wrapping false here. A generator that claims the context
      // but is not applied by default is skipped, and the search goes on to the next one.
      if (generator.isMyContext(context, false) && generator.isAppliedByDefault(context)) return generator;
    }
    return null;
  }
}
