// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript;
import com.intellij.lang.Language;

import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.psi.PsiFile;

/** Written from its callers in this project: only the members that they use. */
public class JavaScriptCodeContextType extends TemplateContextType {
  public static Language getLanguage(PsiFile p0, int p1) { return null; }
}
