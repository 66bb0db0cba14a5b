package com.intellij.spellchecker.tokenizer;

import com.intellij.spellchecker.inspections.PlainTextSplitter;

/** Stand-in for com.intellij.spellchecker.tokenizer.TokenizerBase: only what this project calls, see stubs/README.md. */
public class TokenizerBase<T extends com.intellij.psi.PsiElement> extends Tokenizer<T> {
  private final PlainTextSplitter mySplitter;

  /**
   * The splitter is kept but never used: tokenize stays empty, unlike IntelliJ's.
   */
  public TokenizerBase(PlainTextSplitter splitter) { mySplitter = splitter; }

  /** A tokenizer handing the element's whole text to the splitter. */
  public static <T extends com.intellij.psi.PsiElement> TokenizerBase<T> create(PlainTextSplitter splitter) { return new TokenizerBase<T>(splitter); }

}
