package com.intellij.spellchecker.tokenizer;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.spellchecker.tokenizer.SpellcheckingStrategy: only what this project calls, see stubs/README.md. */
public class SpellcheckingStrategy {
  public static final Tokenizer EMPTY_TOKENIZER = new Tokenizer();
  public static final Tokenizer TEXT_TOKENIZER = new Tokenizer();
  /**
   * Gives null in this stub, while IntelliJ's returns a tokenizer and never null.
   */
  public Tokenizer getTokenizer(PsiElement p0) { return null; }
}
