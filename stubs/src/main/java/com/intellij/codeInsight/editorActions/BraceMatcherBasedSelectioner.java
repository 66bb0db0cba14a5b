// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import java.util.List;

/** Stand-in for com.intellij.codeInsight.editorActions.BraceMatcherBasedSelectioner: only what this project calls, see stubs/README.md. */
public class BraceMatcherBasedSelectioner {
  public boolean canSelect(PsiElement p0) { return false; }
  public List<TextRange> select(PsiElement p0, CharSequence p1, int p2, Editor p3) { return null; }
  public <R> R getStartOffset() { return null; }
}
