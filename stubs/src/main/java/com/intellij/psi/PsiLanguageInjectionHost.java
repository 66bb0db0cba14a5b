package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import java.util.List;

/** Stand-in for com.intellij.psi.PsiLanguageInjectionHost: only what this project calls, see stubs/README.md. */
public interface PsiLanguageInjectionHost extends PsiElement {
  default boolean isValidHost() { return true; }
  /**
   * The text is ignored and this host comes back unchanged, while the platform's hosts replace
   * their text and return the updated element.
   */
  default PsiLanguageInjectionHost updateText(String text) { return this; }
  default LiteralTextEscaper<? extends PsiLanguageInjectionHost> createLiteralTextEscaper() { return LiteralTextEscaper.createSimple(this); }
  public static class InjectedPsiVisitor {
    public void visit(PsiFile p0, List<PsiLanguageInjectionHost.Shred> p1) { }
    public <R> R getOffset() { return null; }
  }
  public static class Shred {
  }
}
