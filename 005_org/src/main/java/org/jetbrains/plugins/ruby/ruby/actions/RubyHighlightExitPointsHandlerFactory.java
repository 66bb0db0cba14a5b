/*
 * Picks the element at the caret after adjusting the offset to a target element. It returns an
 * exit-point highlighter when that element is in a return statement but outside its returned
 * expressions, or when its parent is the last statement of a method body, and null otherwise.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import com.intellij.codeInsight.TargetElementUtilBase;
import com.intellij.codeInsight.highlighting.HighlightUsagesHandlerBase;
import com.intellij.codeInsight.highlighting.HighlightUsagesHandlerFactory;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RReturnStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;

public class RubyHighlightExitPointsHandlerFactory implements HighlightUsagesHandlerFactory {
    public HighlightUsagesHandlerBase createHighlightUsagesHandler(final Editor editor, final PsiFile file) {
        final PsiElement element = file.findElementAt(TargetElementUtilBase.adjustOffset(file, editor.getDocument(), editor.getCaretModel().getOffset()));

        if (element != null) {
            final RReturnStatement retValue = PsiTreeUtil.getParentOfType(element, RReturnStatement.class);
            if (retValue != null) {
                final RListOfExpressions list = retValue.getReturnList();
                // The caret on the return keyword qualifies while the caret inside the returned
                // value does not; a bare return with no list always qualifies.
                if (list == null || !PsiTreeUtil.isAncestor(list, element, false)) {
                    return new RubyHighlightExitPointsHandler(editor, file, element);
                }
            } else if (RubyHighlightExitPointsHandler.getMethodFromLastStatement(element.getParent()) != null) {
                return new RubyHighlightExitPointsHandler(editor, file, element);
            }
        }
        return null;
    }
}
