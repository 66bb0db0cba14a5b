// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals;

import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiLanguageInjectionHost;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/** Written from its callers in this project: only the members that they use. */
public class RStringLiteralBase {
  public void accept(PsiElementVisitor p0) { }
  public <R> R getNextSibling() { return null; }
  public RType getType() { return null; }
  public boolean isValidHost() { return false; }
  public PsiLanguageInjectionHost updateText(String p0) { return null; }
  public <R> R getNode() { return null; }
  public LiteralTextEscaper<? extends com.intellij.psi.PsiLanguageInjectionHost> createLiteralTextEscaper() { return null; }
  public boolean characterNeedsEscaping(char p0) { return false; }
}
