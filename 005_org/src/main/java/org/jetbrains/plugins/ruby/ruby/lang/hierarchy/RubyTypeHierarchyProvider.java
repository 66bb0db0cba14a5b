/*
 * Lets the IDE open the Ruby type hierarchy. It finds the class or module to show, builds a
 * RubyTypeHierarchyBrowser for it, and switches that browser to the combined view when activated.
 * The target is taken from the data context's PSI element or, failing that, from the element under
 * the editor caret. It is then widened to the nearest enclosing class or module.
 */
package org.jetbrains.plugins.ruby.ruby.lang.hierarchy;

import com.intellij.ide.hierarchy.HierarchyBrowser;
import com.intellij.ide.hierarchy.HierarchyProvider;
import com.intellij.ide.hierarchy.TypeHierarchyBrowserBase;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RFieldHolder;

public class RubyTypeHierarchyProvider implements HierarchyProvider {
    public PsiElement getTarget(@NotNull final DataContext dataContext) {
        PsiElement target = LangDataKeys.PSI_ELEMENT.getData(dataContext);

        if (target == null) {
            final Editor editor = PlatformDataKeys.EDITOR.getData(dataContext);
            final PsiFile file = LangDataKeys.PSI_FILE.getData(dataContext);

            // Both an editor and a file are needed to locate the caret element; if either is
            // missing the target stays null.
            if (editor != null && file != null) {
                target = file.findElementAt(editor.getCaretModel().getOffset());
            }
        }

        if (target == null) {
            return null;
        }
        // The search is non-strict, so an RClass or RModule target is returned as is; null comes
        // back when no class or module encloses the target.
        return (RFieldHolder) PsiTreeUtil.getNonStrictParentOfType(target, RClass.class, RModule.class);
    }

    @NotNull
    public HierarchyBrowser createHierarchyBrowser(PsiElement target) {
        // The target must be an RContainer, as the constructor cast requires.
        return new RubyTypeHierarchyBrowser((RContainer) target);
    }

    /**
     * Every activation switches the browser to the combined type view; the cast assumes the
     * browser was made by createHierarchyBrowser.
     */
    public void browserActivated(@NotNull final HierarchyBrowser hierarchyBrowser) {
        ((RubyTypeHierarchyBrowser) hierarchyBrowser).changeView(TypeHierarchyBrowserBase.TYPE_HIERARCHY_TYPE);
    }
}
