package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals;

import com.intellij.ui.content.Content;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface RStringLiteral extends RPsiElement {
  /** Whether the literal holds #{...} substitutions. */
  boolean hasExpressionSubstitutions();
  /** The text between the literal's delimiters. */
  String getContent();

  /** The #{...} substitutions, in order; empty when there are none. */
  java.util.List<RExpressionSubstitution> getExpressionSubstitutions();

  /** The content's parts (text pieces and substitutions), in order. */
  java.util.List<com.intellij.psi.PsiElement> getPsiContent();

  /** The token opening the literal (the quote, %q( or the like); null when there is none. */
  com.intellij.psi.PsiElement getStringBeginning();

  /** The token closing the literal; null when there is none (an unterminated literal). */
  com.intellij.psi.PsiElement getStringEnding();
}
