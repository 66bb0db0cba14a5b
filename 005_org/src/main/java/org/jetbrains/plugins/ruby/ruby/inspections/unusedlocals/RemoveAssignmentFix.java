/*
 * Quick fix that removes the assignment to a local variable while keeping any value the
 * surrounding code may still read. canBeApplied tells callers whether the identifier is the left
 * side of a self-assignment, or of a plain, non-multiple assignment that forms a whole statement.
 * applyFix tries the self-assignment case first: a standalone one is deleted and an embedded one
 * is replaced by the bare operation. Otherwise a standalone plain assignment goes to
 * removeAssignment, which keeps the value when the assignment ends a method body.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.unusedlocals;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RMultiAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RSelfAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RSelfAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RemoveAssignmentFix  implements LocalQuickFix {

    @NotNull
    public String getName() {
        return RBundle.message("inspection.unused.locals.remove.assignment");
    }

    @NotNull
    public String getFamilyName() {
        return RBundle.message("inspection.unused.locals.remove.assignment");
    }

    @Override
    public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
      final RIdentifier identifierToRemoveFrom = (RIdentifier) descriptor.getPsiElement();
      final RSelfAssignmentExpression selfAssignment = RSelfAssignmentExpressionNavigator.getSelfAssignmentByLeftPart(identifierToRemoveFrom);
      if (selfAssignment != null) {
        // A self-assignment that is a whole statement is deleted outright.
        if (RubyPsiUtil.getStatement(selfAssignment) == selfAssignment) {
            selfAssignment.delete();
            return;
        }
        final StringBuilder builder = new StringBuilder();
        builder.append(selfAssignment.getObject().getText());
        final PsiElement operation = selfAssignment.getOperation();
        // Without an operation or a value the text cannot be rebuilt, so the code is left
        // unchanged.
        if (operation == null) return;
        final String operationText = operation.getText();
        // Dropping the last character turns the operator into its binary form. For foo(x += 1),
        // the object x, the + from +=, and the value 1 give x+1, which replaces the embedded
        // assignment.
        builder.append(operationText.substring(0, operationText.length() - 1));
        final RPsiElement value = selfAssignment.getValue();
        if (value == null) return;
        builder.append(value .getText());
        selfAssignment.replace(RubyElementFactory.createElementFromText(identifierToRemoveFrom, builder.toString()));
        return;
      }
      final RAssignmentExpression assignment = RAssignmentExpressionNavigator.getAssignmentByLeftPart(identifierToRemoveFrom);
      // An assignment nested inside another expression is left in place.
      if (assignment != null && RubyPsiUtil.getStatement(assignment) == assignment) {
        removeAssignment(assignment);
      }
    }

    private void removeAssignment(RAssignmentExpression assignment) {
        final RMethod methodScope = PsiTreeUtil.getParentOfType(assignment, RMethod.class);
        final RCompoundStatement body = methodScope != null ? methodScope.getCompoundStatement() : null;
        // If the assignment is the last child of the method body, its value is kept in its place,
        // so x = compute at the end becomes compute. Any other position, including code outside a
        // method or inside a block, is deleted.
        if (body != null && body.getLastChild() == assignment) {
            assignment.replace(assignment.getValue());
        } else {
            assignment.delete();
        }
    }


    public static boolean canBeApplied(PsiElement el) {
      // Any self-assignment qualifies, standalone or embedded, matching the two branches in
      // applyFix.
      if (RSelfAssignmentExpressionNavigator.getSelfAssignmentByLeftPart(el) != null) {
        return true;
      }
      final RAssignmentExpression assignment = RAssignmentExpressionNavigator.getAssignmentByLeftPart(el);
      // Multiple assignments such as a, b = 1, 2 are refused.
      if (assignment == null || assignment instanceof RMultiAssignmentExpression) {
        return false;
      }
      return RubyPsiUtil.getStatement(assignment) == assignment;
    }
}
