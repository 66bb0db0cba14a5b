// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.spellchecker.tokenizer;

/** Stand-in for com.intellij.spellchecker.tokenizer.Tokenizer: only what this project calls, see stubs/README.md. */
public class Tokenizer<T> {
  public void tokenize(T p0, TokenConsumer p1) { }
}
