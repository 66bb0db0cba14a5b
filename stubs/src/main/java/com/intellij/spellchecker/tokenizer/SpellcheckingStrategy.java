// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.spellchecker.tokenizer;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.spellchecker.tokenizer.SpellcheckingStrategy: only what this project calls, see stubs/README.md. */
public class SpellcheckingStrategy {
  public Object TEXT_TOKENIZER;
  public Object EMPTY_TOKENIZER;
  public Tokenizer getTokenizer(PsiElement p0) { return null; }
}
