package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals;

import com.intellij.ui.content.Content;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface RStringLiteral extends RPsiElement {
  default boolean hasExpressionSubstitutions() { return false; }
  default String getContent() { return null; }

  /** The #{...} substitutions, in order; empty when there are none. */
  default java.util.List<RExpressionSubstitution> getExpressionSubstitutions() { return java.util.Collections.emptyList(); }

  /** The content's parts (text pieces and substitutions), in order. */
  default java.util.List<com.intellij.psi.PsiElement> getPsiContent() { return java.util.Collections.emptyList(); }

  /** The token opening the literal (the quote, %q( or the like); null when there is none. */
  default com.intellij.psi.PsiElement getStringBeginning() { return null; }

  /** The token closing the literal; null when there is none (an unterminated literal). */
  default com.intellij.psi.PsiElement getStringEnding() { return null; }
}
