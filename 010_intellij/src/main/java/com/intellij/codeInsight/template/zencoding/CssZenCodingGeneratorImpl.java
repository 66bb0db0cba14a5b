/*
 * Expands zen-coding tokens in CSS. It claims a context only when the context's language is the
 * CSS file type's language, and it applies there by default.
 */
package com.intellij.codeInsight.template.zencoding;

import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.codeInsight.template.zencoding.tokens.TemplateToken;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssFileType;

import org.jetbrains.annotations.NotNull;

public class CssZenCodingGeneratorImpl extends CssZenCodingGenerator {
  public TemplateImpl generateTemplate(@NotNull TemplateToken token, boolean surroundWithTemplate, @NotNull PsiElement context) {
    // Returns the token's own template unchanged; the surround flag and the context are not used.
    return token.getTemplate();
  }

  public boolean isMyContext(@NotNull final PsiElement context, boolean wrapping) {
    return context.getLanguage() == CssFileType.INSTANCE.getLanguage();
  }

  public boolean isAppliedByDefault(@NotNull PsiElement context) {
    return true;
  }
}
