// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.documentation;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import java.util.List;

/** Stand-in for com.intellij.lang.documentation.DocumentationProvider: only what this project calls, see stubs/README.md. */
public interface DocumentationProvider {
  default String getQuickNavigateInfo(PsiElement p0, PsiElement p1) { return null; }
  default List<String> getUrlFor(PsiElement p0, PsiElement p1) { return null; }
  default String generateDoc(PsiElement p0, PsiElement p1) { return null; }
  default PsiElement getDocumentationElementForLookupItem(PsiManager p0, Object p1, PsiElement p2) { return null; }
  default PsiElement getDocumentationElementForLink(PsiManager p0, String p1, PsiElement p2) { return null; }
  default <R> R getTextOffset() { return null; }
}
