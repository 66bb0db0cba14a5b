/*
 * Offers a fixed list of at-keywords as completion variants and ignores the position and context
 * it is given.
 */
package com.intellij.psi.css.impl.util.completion.getter;

import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.Nullable;

/** The at-keywords of CSS ("@import", "@media" ...), offered where a rule may start. */
public class AtKeywordVariantGetter {
  private static final String[] AT_KEYWORDS =
    {"@charset", "@import", "@namespace", "@media", "@page", "@font-face", "@keyframes"};

  public Object[] get(PsiElement position, @Nullable ProcessingContext context) {
    // A fresh copy is returned, so a caller that changes it leaves the shared array intact.
    return AT_KEYWORDS.clone();
  }
}
