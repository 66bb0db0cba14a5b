/*
 * Flags a method's final statement when it only repeats the target of the assignment just before
 * it, as in `x = compute` followed by `x`, and offers a fix that deletes that trailing statement.
 * inspectMethod takes the predecessors of the last control-flow instruction and keeps those whose
 * element is a whole statement. It then compares that statement's text with the target text of the
 * preceding sibling assignment. getLastReturnName is a separate query that returns the target text
 * when the flow ends in exactly one assignment statement.
 */
package org.jetbrains.plugins.ruby.ruby.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.RCompoundStatementImpl;

public class RubyUnnecessaryReturnValueInspection extends RubyInspection {
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.unnecessary.return.value.name");
  }

  @NotNull
  public String getShortName() {
    return "RubyUnnecessaryReturnValue";
  }

  public boolean isEnabledByDefault() {
    return true;
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    return new RubyInspectionVisitor(holder) {
      public void visitRMethod(final RMethod method) {
        // Each flagged statement gets its own anonymous fix. The fix locates the compound
        // statement through the captured element but removes the descriptor's element.
        final List<PsiElement> assignments = inspectMethod(method);
        for (PsiElement assignment : assignments) {
          registerProblem(assignment, RBundle.message("inspection.unnecessary.return.value.message"), new LocalQuickFix() {
            @NotNull
            public String getName() {
              return "Remove unnecessary return value";
            }

            @NotNull
            public String getFamilyName() {
              return "Remove unnecessary return value";
            }

            public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
              final PsiElement psiElement = descriptor.getPsiElement();
              final RCompoundStatementImpl compoundStatement = (RCompoundStatementImpl)PsiTreeUtil.getParentOfType(assignment, RCompoundStatementImpl.class);
              compoundStatement.removeStatement(psiElement);
            }
          });
        }
      }
    };
  }

  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WARNING;
  }

  /**
   * Finds statements that end the method's control flow and only repeat
   * the target of the assignment standing right before them.
   */
  public static List<PsiElement> inspectMethod(final RMethod method) {
    final List<PsiElement> badElements = new ArrayList<PsiElement>();
    final Instruction[] instructions = method.getControlFlow().getInstructions();
    final Collection<Instruction> preds = instructions[instructions.length - 1].allPred();
    for (final Instruction pred : preds) {
      PsiElement element = pred.getElement();
      // Elements that are not themselves whole statements, such as a sub-expression at the flow's
      // end, are skipped.
      if (element == null) continue;
      PsiElement statement = RubyPsiUtil.getStatement(element);
      if (statement != element) continue;

      // Looks for the nearest earlier sibling of RPsiElement type, so only the statement directly
      // before counts, within the same parent.
      final RPsiElement psiElement = RubyPsiUtil.getElementToLeftWithSameParent(element, RPsiElement.class);
      if (psiElement instanceof RAssignmentExpression) {
        // The match is purely textual. For example, `@a = 1` followed by `@a` is flagged, but
        // `self.a = 1` followed by `a` is not, and differing spacing also prevents a match.
        if (((RAssignmentExpression)psiElement).getObject().getText().equals(element.getText())) {
          badElements.add(element);
        }
      }
    }
    return badElements;
  }

  /**
   * If the method's flow ends in a single assignment statement,
   * returns the text of its target
   */
  @Nullable
  public static String getLastReturnName(final RMethod method){
    final Instruction[] instructions = method.getControlFlow().getInstructions();
    final Collection<Instruction> preds = instructions[instructions.length - 1].allPred();
    // More than one exit predecessor means several ways out of the method, so no single name can
    // be given.
    if (preds.size() > 1) return null;

    final Instruction pred = preds.iterator().next();
    final PsiElement psiElement = pred.getElement();
    if (psiElement == null) {
      return null;
    }

    // Unlike inspectMethod, the element is lifted to its enclosing statement, so an instruction
    // for part of an assignment still yields that assignment's target.
    final RPsiElement statement = RubyPsiUtil.getStatement(psiElement);
    if (statement instanceof RAssignmentExpression) {
      return ((RAssignmentExpression)statement).getObject().getText();
    }
    return null;
  }
}
