// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.documentation;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class JSDocumentationProvider {
  public static PsiElement findElementForWhichPreviousCommentWillBeSearched(PsiElement p0) { return null; }
}
