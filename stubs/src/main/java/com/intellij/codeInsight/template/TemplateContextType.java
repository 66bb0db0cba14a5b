// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.template;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.template.TemplateContextType: only what this project calls, see stubs/README.md. */
public class TemplateContextType {
  public TemplateContextType() {}
  public TemplateContextType(String p0, String p1) {}
  public boolean isInContext(PsiFile p0, int p1) { return false; }
  public SyntaxHighlighter createHighlighter() { return null; }
}
