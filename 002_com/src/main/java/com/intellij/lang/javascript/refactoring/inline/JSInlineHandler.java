// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.inline;
import com.intellij.psi.PsiFile;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiReference;
import java.util.Collection;
import java.util.Set;

/** Written from its callers in this project: only the members that they use. */
public class JSInlineHandler {
  public static void doAddThisReference(Object p0, Object p1, int p2, Set p3, Document p4) { }
  public static PsiFile getPhysicalFileOfEditor(Editor p0) { return null; }
  public static class JSInlineSettingsBase {
    public void highlightUsages(Editor p0, Collection<PsiReference> p1) { }
  }
}
