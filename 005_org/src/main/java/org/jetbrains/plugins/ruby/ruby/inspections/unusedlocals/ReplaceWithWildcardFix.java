/*
 * Offers a quick fix that replaces an unused Ruby identifier with the wildcard "_". It parses a
 * small Ruby snippet, takes its "_" node and swaps that node in for the flagged identifier.
 * canBeApplied is the check the visitor runs before offering the fix. applyFix acts on the same
 * two cases that canBeApplied accepts: block parameter declarations and targets on the left of a
 * multiple assignment.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.unusedlocals;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RMultiAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

/**
 * Inspection fixes proposed for "Unused locals" inspection tool
 *
 * See RubyUnusedLocalVariableVisitor for details.
 */
public class ReplaceWithWildcardFix implements LocalQuickFix {
  @NotNull
  public String getName() {
    return RBundle.message("inspection.unused.locals.replace.with.wildcard");
  }

  @NotNull
  public String getFamilyName() {
    return RBundle.message("inspection.unused.locals.replace.with.wildcard");
  }

  public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
    final RIdentifier element = (RIdentifier)descriptor.getPsiElement();
    if (element.isBlockParameterDeclaration()) {
      // The snippet is parsed only to obtain a block parameter node named "_"; the first child of
      // its block variables is that node.
      final RBlockCall fakeCall = (RBlockCall)RubyElementFactory.createElementFromText(element, "foo() {|_| bar}");
      final PsiElement callParameter = fakeCall.getBlock().getBlockVariables().getChildren()[0];
      element.replace(callParameter);
    }

    // Applies to identifiers that are the left part of an assignment; only a multiple assignment
    // leads to a replacement here.
    final RPsiElement assignment = RAssignmentExpressionNavigator.getAssignmentByLeftPart(element);
    if (assignment instanceof RMultiAssignmentExpression) {
      // Parsing "_, _ = 1, 2" yields a multiple assignment whose left side is an expression list;
      // element 0 of that list is a "_" node that fits a multi-assignment target.
      final RMultiAssignmentExpression fakeAssignment = (RMultiAssignmentExpression)RubyElementFactory.createElementFromText(element, "_, _ = 1, 2");
      final RListOfExpressions expressions = (RListOfExpressions)fakeAssignment.getObject();
      final PsiElement rExpression = expressions.getElement(0);
      element.replace(rExpression);
    }
  }

  /**
   * Returns true only for a block parameter declaration or an identifier on the left of a multiple
   * assignment. A plain "x = 1" gets false, so the fix is not offered there.
   */
  public static boolean canBeApplied(final RIdentifier element) {
    if (element.isBlockParameterDeclaration()) return true;

    RPsiElement assignment = RAssignmentExpressionNavigator.getAssignmentByLeftPart(element);
    if (assignment instanceof RMultiAssignmentExpression) {
      return true;
    }

    return false;
  }
}
