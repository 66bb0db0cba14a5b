// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.daemon.impl.actions;

import com.intellij.psi.PsiElement;
import java.util.List;

/** Stand-in for com.intellij.codeInsight.daemon.impl.actions.AbstractSuppressByNoInspectionCommentFix: only what this project calls, see stubs/README.md. */
public class AbstractSuppressByNoInspectionCommentFix {
  protected List<? extends com.intellij.psi.PsiElement> getCommentsFor(PsiElement p0) { return null; }
}
