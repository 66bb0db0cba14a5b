// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.intentions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class JavaScriptIntention {
  public void show() { }
  public boolean isAvailable(Project p0, Editor p1, PsiElement p2) { return false; }
}
