package org.jetbrains.plugins.ruby.ruby.actions.intention;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.RBaseStringNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyFileCallType;

/**
 * Turns a string literal whose content passes TextUtil.isCID into a symbol, e.g. 'foo' becomes
 * :foo.
 */
public class StringToSymbolIntention implements IntentionAction {
    /**
     * @return Text describing the intention
     */
    @Override
    @NotNull
    public String getText() {
        return RBundle.message("ruby.intentions.string.to.symbol");
    }

    /**
     * @return Name to be used as a category of this action
     */
    @Override
    @NotNull
    public String getFamilyName() {
        return RBundle.message("ruby.intentions.string.to.symbol");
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
        final PsiElement element = file.findElementAt(editor.getCaretModel().getOffset());
        final RBaseString baseString = RBaseStringNavigator.getByPsiElement(element);
        // The topmost enclosing call is checked, so the action is not offered anywhere inside a
        // call of type RubyFileCallType, even when nested deeper in its arguments.
        final RCall call = PsiTreeUtil.getTopmostParentOfType(element, RCall.class);
        if (call != null) {
            if (call.getCallType() instanceof RubyFileCallType)
                return false;
        }

        // The caret must also not be inside a symbol, so text that is already part of a symbol is
        // not converted again.
        return null != baseString &&
               TextUtil.isCID(baseString.getContent()) &&
               null == PsiTreeUtil.getParentOfType(element, RSymbol.class);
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
        // Only the string lookup is repeated here; the isCID and call-type checks are left to
        // isAvailable.
        final RBaseString baseString = RBaseStringNavigator.getByPsiElement(file.findElementAt(editor.getCaretModel().getOffset()));
        if (null != baseString) {
            // The new text is a colon followed by the raw content, which parses as a symbol only
            // because isAvailable required the content to pass isCID.
            baseString.replace(
                    RubyElementFactory.createElementFromText(file,
                            ":" + baseString.getContent()));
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
