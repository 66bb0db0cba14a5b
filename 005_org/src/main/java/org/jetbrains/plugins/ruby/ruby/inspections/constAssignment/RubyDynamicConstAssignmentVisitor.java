/*
 * Finds constants that are the target of an assignment or self-assignment while their parent
 * container is a method, and reports the whole assignment. visitRConstant filters by container
 * first, then getContainingAssignmentFor locates the assignment. It asks getQualifiedElementFor
 * for the left side, which lifts a constant that is the value of a colon reference up to that
 * reference, so qualified targets are found as well. Both static helpers are public and keep no
 * state.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.constAssignment;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RSelfAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RSelfAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RColonReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;

public class RubyDynamicConstAssignmentVisitor extends RubyInspectionVisitor {

  public RubyDynamicConstAssignmentVisitor(@NotNull ProblemsHolder holder) {
    super(holder);
  }

  @Override
  public void visitRConstant(RConstant constant) {
    // The cheap container test comes first, so the tree navigation below runs only for constants
    // whose container is a method.
    if (!(constant.getParentContainer() instanceof RMethod)) return;              //shortcut
    final RAssignmentExpression assignmentExpression = getContainingAssignmentFor(constant);
    if (assignmentExpression != null) {
      // A self-assignment is reported only when the constant is its own qualified element. A
      // constant that is the value side of a colon reference is therefore skipped in a
      // self-assignment, though a plain assignment to the same qualified target is still reported.
      if (assignmentExpression instanceof RSelfAssignmentExpression && getQualifiedElementFor(constant) != constant) return;
      registerProblem(assignmentExpression, RBundle.message("inspection.dynamic.constant.assignment"));
    }
  }

  @Nullable
  public static RAssignmentExpression getContainingAssignmentFor(@NotNull RConstant constant) {
    final PsiElement qualifiedElement = getQualifiedElementFor(constant);
    // A plain assignment is tried before a self-assignment, so an element that both navigators
    // recognise comes back as the plain assignment. The method returns null when the element is
    // the left part of neither.
    final RAssignmentExpression assignment = RAssignmentExpressionNavigator.getAssignmentByLeftPart(qualifiedElement);
    if (assignment != null) return assignment;
    final RSelfAssignmentExpression selfAssignment = RSelfAssignmentExpressionNavigator.getSelfAssignmentByLeftPart(qualifiedElement);
    if (selfAssignment != null) return selfAssignment;
    return null;
  }

  @NotNull
  public static PsiElement getQualifiedElementFor(@NotNull RConstant constant) {
    final PsiElement parent = constant.getParent();
    // When the parent is a colon reference whose value is this constant, the whole reference is
    // returned so the navigators see the full qualified left side. Any other constant, including
    // one in the reference's other position, is returned unchanged.
    final PsiElement qualifiedElement = parent instanceof RColonReference && ((RColonReference)parent).getValue() == constant ? parent : constant;
    return qualifiedElement;
  }

}
