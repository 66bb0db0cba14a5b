// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import java.util.List;

/** Stand-in for com.intellij.psi.PsiLanguageInjectionHost: only what this project calls, see stubs/README.md. */
public interface PsiLanguageInjectionHost {
  default TextRange getTextRange() { return null; }
  default <R> R getTextLength() { return null; }
  public static class InjectedPsiVisitor {
    public void visit(PsiFile p0, List<PsiLanguageInjectionHost.Shred> p1) { }
    public <R> R getOffset() { return null; }
  }
  public static class Shred {
  }
}
