// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.documentation;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;

/** Stand-in for com.intellij.lang.documentation.AbstractDocumentationProvider: only what this project calls, see stubs/README.md. */
public class AbstractDocumentationProvider {
  /**
   * Unlike the platform, implements no DocumentationProvider here.
   */
  public PsiElement getDocumentationElementForLookupItem(PsiManager p0, Object p1, PsiElement p2) { return null; }
}
