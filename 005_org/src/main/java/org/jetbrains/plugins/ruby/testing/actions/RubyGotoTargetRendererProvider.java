/*
 * Supplies a list renderer for go-to-target popups, but only for targets that are Ruby PSI
 * elements; every other target gets null.
 */
package org.jetbrains.plugins.ruby.testing.actions;

import com.intellij.codeInsight.navigation.GotoTargetHandler;
import com.intellij.codeInsight.navigation.GotoTargetRendererProvider;
import com.intellij.ide.util.PsiElementListCellRenderer;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

public class RubyGotoTargetRendererProvider implements GotoTargetRendererProvider {
    public PsiElementListCellRenderer getRenderer(PsiElement element, GotoTargetHandler.GotoData gotoData) {
        // Both tests must pass, so a Ruby element without a name, or a named element from another
        // language, falls through to null.
        if (element instanceof RPsiElement  && element instanceof PsiNamedElement) {
          return new RubyElementListCellRenderer();
        }
        return null;
    }
}
