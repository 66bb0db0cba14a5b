// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.spellchecker.tokenizer;

import com.intellij.spellchecker.inspections.PlainTextSplitter;

/** Stand-in for com.intellij.spellchecker.tokenizer.TokenizerBase: only what this project calls, see stubs/README.md. */
public class TokenizerBase {
  public static Tokenizer<Object> create(PlainTextSplitter p0) { return null; }
}
