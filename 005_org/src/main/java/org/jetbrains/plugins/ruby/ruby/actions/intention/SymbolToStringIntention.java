package org.jetbrains.plugins.ruby.ruby.actions.intention;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;

/**
 * Reverse of the string-to-symbol action: a symbol whose value passes TextUtil.isCID becomes a
 * single-quoted string, e.g. :foo becomes 'foo'.
 */
public class SymbolToStringIntention implements IntentionAction {
    /**
     * @return Text describing the intention
     */
    @Override
    @NotNull
    public String getText() {
        return RBundle.message("ruby.intentions.symbol.to.string");
    }

    /**
     * @return Name to be used as a category of this action
     */
    @Override
    @NotNull
    public String getFamilyName() {
        return RBundle.message("ruby.intentions.symbol.to.string");
    }

    /**
     * @param project current project
     * @param editor  current editor
     * @param file    current file
     * @return true if intention action is available at the caret position
     */
    @Override
    public boolean isAvailable(@NotNull Project project, Editor editor, PsiFile file) {
        if (!RubyIntentionUtil.isAvailable(file)) return false;
        // The caret may sit on any token inside the symbol; the enclosing RSymbol is what gets
        // replaced.
        final RSymbol symbol = (RSymbol)PsiTreeUtil.getParentOfType(file.findElementAt(editor.getCaretModel().getOffset()), RSymbol.class);
        return null != symbol && TextUtil.isCID(symbol.getValue());
    }

    /**
     * Invoke the intention this method will generate smart code for intention action.
     * Invoked inside write action.
     *
     * @param project project
     * @param editor  editor
     * @param file    file
     */
    @Override
    public void invoke(@NotNull Project project, Editor editor, PsiFile file) throws IncorrectOperationException {
        final RSymbol symbol = (RSymbol)PsiTreeUtil.getParentOfType(file.findElementAt(editor.getCaretModel().getOffset()), RSymbol.class);
        if (null != symbol) {
            // The value is inserted without escaping; the isCID check in isAvailable is relied on
            // to keep the quoted text valid.
            symbol.replace(RubyElementFactory.createElementFromText(file,
                    "'" + symbol.getValue() + "'"));
        }
    }

    /**
     * Helper method indicating whether the action should be invoked inside write action
     *
     * @return true if this action should NOT be invoked outside write action
     */
    @Override
    public boolean startInWriteAction() {
        return true;
    }
}
