/*
 * Quick fix for a parameter that adds an assignment copying it into an instance variable of the
 * same name. The constructor builds the fix label from the identifier. Applying the fix creates
 * the statement @name = name from the identifier the descriptor points at. It inserts that
 * statement at the start of the enclosing method body or code block, depending on which kind of
 * parameter the identifier declares.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.unusedlocals;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class AssignParameterToFieldFix implements LocalQuickFix {

    public AssignParameterToFieldFix(RIdentifier from) {
        // For a parameter named count the label names both count and @count.
        this.description = "Assign parameter '" + from.getText() + "' to field  '@" + from.getText() + "'";
    }

    @NotNull public String getName() {
        return description;
    }

    @NotNull public String getFamilyName() {
        return "Assign parameter to field";
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
        final RIdentifier identifierToRemoveFrom = (RIdentifier) descriptor.getPsiElement();
        // Parsed with the identifier as context; for count the text is @count = count.
        final RPsiElement newStatement = RubyElementFactory.createElementFromText(identifierToRemoveFrom, "@" + identifierToRemoveFrom.getText() + " = " + identifierToRemoveFrom.getText());

        // Method parameters are checked first; if no enclosing method is found nothing is inserted
        // and the fix still returns.
        if (identifierToRemoveFrom.isMethodParameterDeclaration()) {
            final RMethod methodScope = PsiTreeUtil.getParentOfType(identifierToRemoveFrom, RMethod.class);
            if (methodScope != null) {
                // The new statement goes before the existing ones, so the last expression of the
                // method body, and with it the return value, stays the same.
                methodScope.getCompoundStatement().addBefore(newStatement, methodScope.getCompoundStatement().getFirstChild());
            }
            return;
        }

        if (identifierToRemoveFrom.isBlockParameterDeclaration()) {
            final RCodeBlock block = PsiTreeUtil.getParentOfType(identifierToRemoveFrom, RCodeBlock.class);
            if (block != null) {
                // Before the existing statements too, so the block's value stays the same.
                block.getCompoundStatement().addBefore(newStatement, block.getCompoundStatement().getFirstChild());
            }
            return;
        }

        // An identifier that declares neither a method nor a block parameter only produces a
        // logged error and the code is left unchanged.
        LOG.error("Parameter type is not supported for id: " + identifierToRemoveFrom.getText());
    }

    /**
     * Fixed at construction, so getName returns the label for the identifier passed to the
     * constructor.
     */
    private final String description;
    private final static Logger LOG = Logger.getInstance(AssignParameterToFieldFix.class.getName());
}
