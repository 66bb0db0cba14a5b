/*
 * Handles Go to Super for Ruby code. isValidFor enables the action only when the caret is inside a
 * container whose symbol is a class or module. invoke then navigates from the enclosing method to
 * the first super method found or, outside any method, from the enclosing class to its first
 * resolved superclass. findElementAndSymbol is public and static, with a variant that looks up the
 * containing class or module instead of the nearest container.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import com.intellij.lang.LanguageCodeInsightActionHandler;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.pom.Navigatable;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.search.overriden.RubySuperMethodsSearch;

public class RubyGotoSuperHandler implements LanguageCodeInsightActionHandler {
    public boolean isValidFor(final Editor editor, final PsiFile file) {
        return findElementAndSymbol(editor, file) != null;
    }

    public void invoke(@NotNull final Project project, @NotNull final Editor editor, @NotNull final PsiFile file) {
        final PsiElement element = file.findElementAt(editor.getCaretModel().getOffset());
        if (element == null) {
            return;
        }

        final RMethod method = PsiTreeUtil.getParentOfType(element, RMethod.class);
        Navigatable navigatable = null;
        // A caret inside a method never falls back to the class's superclass, even when no super
        // method is found.
        if (method != null) {
            // findFirst stops at the first match, so with several super methods only one is
            // visited.
            final PsiElement superMethod = RubySuperMethodsSearch.search(method).findFirst();
            if (superMethod != null) {
                navigatable = (NavigatablePsiElement) superMethod;
            }
        } else {
            final RClass clazz = PsiTreeUtil.getParentOfType(element, RClass.class);
            if (clazz != null) {
                final List<RClass> superClasses = clazz.resolveSuperClass(element);
                if (superClasses.size() > 0) {
                    // Only the first resolved superclass is used; the caret element is passed as
                    // the context for resolution.
                    navigatable = superClasses.get(0);
                }
            }
        }
        if (navigatable != null) {
            navigatable.navigate(true);
        }
    }

    public boolean startInWriteAction() {
        // Navigation does not edit the file, so no write action is needed.
        return false;
    }

    @Nullable
    public static Pair<PsiElement, Symbol> findElementAndSymbol(final Editor editor, final PsiFile file) {
        return findElementAndSymbol(editor, file, false);
    }

    @Nullable
    public static Pair<PsiElement, Symbol> findElementAndSymbol(final Editor editor, final PsiFile file, final boolean includeClassLevel) {
        final PsiElement element = file.findElementAt(editor.getCaretModel().getOffset());
        if (element == null) {
            return null;
        }
        final RContainer container;
        // The includeClassLevel flag picks the enclosing class or module instead of the nearest
        // container of any kind.
        if (includeClassLevel) {
           container = RubyPsiUtil.getContainingRClassOrModule(element);
        } else {
           container = PsiTreeUtil.getParentOfType(element, RContainer.class);
        }
        final Symbol symbol = SymbolUtil.getSymbolByContainer(container);
        final Type type = symbol != null ? symbol.getType() : null;
        // A null container or symbol gives a null type, so those cases also return null here.
        if ((type != Type.CLASS) && (type != Type.MODULE)) {
            return null;
        }
        return Pair.create(element, symbol);
    }
}
