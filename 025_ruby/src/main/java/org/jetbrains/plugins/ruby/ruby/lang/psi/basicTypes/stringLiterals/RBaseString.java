package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals;

import com.intellij.psi.PsiElement;

import java.util.List;

/** A string literal of any kind ('...', "...", `...`, heredoc): its content, parts and substitutions. */
public interface RBaseString extends RStringLiteral {
  /** The content between the quotes, substitutions included as written. */
  String getContent();

  /** The #{...} substitutions, in order; empty when there are none. */
  List<RExpressionSubstitution> getExpressionSubstitutions();

  /** The content's parts (text pieces and substitutions), in order. */
  List<PsiElement> getPsiContent();
}
