package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

/** Stand-in for com.intellij.psi.LiteralTextEscaper: only what this project calls, see stubs/README.md. */
public class LiteralTextEscaper<T> {
  protected T myHost;
  public LiteralTextEscaper() {}
  public LiteralTextEscaper(T host) { myHost = host; }
  /**
   * False here, even from createSimple; the platform's simple escaper copies the text.
   */
  public boolean decode(TextRange p0, StringBuilder p1) { return false; }
  public int getOffsetInHost(int p0, TextRange p1) { return 0; }
  public boolean isOneLine() { return false; }

  /** An escaper for a host whose text needs no decoding. */
  public static <T extends PsiLanguageInjectionHost> LiteralTextEscaper<T> createSimple(T host) {
    LiteralTextEscaper<T> escaper = new LiteralTextEscaper<T>();
    escaper.myHost = host;
    return escaper;
  }
}
