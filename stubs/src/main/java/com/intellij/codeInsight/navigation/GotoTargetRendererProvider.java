// Stand-in for the host's com.intellij.codeInsight.navigation.GotoTargetRendererProvider.
package com.intellij.codeInsight.navigation;

import com.intellij.ide.util.PsiElementListCellRenderer;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInsight.navigation.GotoTargetRendererProvider: gives the list renderer of goto targets. */
public interface GotoTargetRendererProvider {
  default PsiElementListCellRenderer getRenderer(PsiElement element, GotoTargetHandler.GotoData gotoData) { return null; }
}
