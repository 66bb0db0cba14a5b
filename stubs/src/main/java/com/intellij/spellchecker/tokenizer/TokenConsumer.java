// Stand-in for the host's com.intellij.spellchecker.tokenizer.TokenConsumer.
package com.intellij.spellchecker.tokenizer;

import com.intellij.psi.PsiElement;
import com.intellij.spellchecker.inspections.IdentifierSplitter;
import com.intellij.spellchecker.inspections.TextSplitter;

/** Stand-in for com.intellij.spellchecker.tokenizer.TokenConsumer: only what this project calls, see stubs/README.md. */
public class TokenConsumer {
  public void consumeToken(PsiElement p0, String p1, boolean p2, int p3, Object p4, IdentifierSplitter p5) { }
  /**
   * Does nothing here, while IntelliJ's passes the element's whole text to the six-argument
   * overload.
   */
  public void consumeToken(PsiElement p0, boolean p1, TextSplitter p2) { }
  public void consumeToken(PsiElement p0, String p1, boolean p2, int p3, Object p4, com.intellij.spellchecker.inspections.PlainTextSplitter p5) { }
  /** The element's text, split by the splitter, is checked. */
  public void consumeToken(PsiElement element, TextSplitter splitter) { consumeToken(element, false, splitter); }
}
