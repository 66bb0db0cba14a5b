/*
 * Flags a `return` at the end of a Ruby method when dropping the keyword leaves the same result.
 * inspectMethod starts from the predecessors of the method's final control-flow instruction and
 * maps each one to its enclosing return statement. It keeps a return only when it has at most one
 * value and lies outside any loop. Its scope (the return itself, or its nearest enclosing
 * conditional) must also be the last statement of the method body, with the flow after it staying
 * inside that scope. The visitor reports each kept return with a RemoveReturnFix.
 */
package org.jetbrains.plugins.ruby.ruby.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInsight.controlflow.ControlFlowUtil;
import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RConditionalStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RLoopStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RReturnStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public class RubyUnnecessaryReturnStatementInspection extends RubyInspection{
  @NotNull
  public String getDisplayName() {
    return RBundle.message("inspection.unnecessary.return.statement.name");
  }

  @NotNull
  public String getShortName() {
    return "RubyUnnecessaryReturnStatement";
  }

  public boolean isEnabledByDefault() {
    return true;
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    return new RubyInspectionVisitor(holder) {
      public void visitRMethod(final RMethod method) {
        final String name = method.getName();
        // For names ending in "=", such as "value=", the whole return statement is highlighted
        // with the assignment message; for other names only its first child is highlighted.
        final boolean isInAssignment = name != null && name.endsWith("=");
        final List<RReturnStatement> badReturns = inspectMethod(method);
        for (RReturnStatement badReturn : badReturns) {
          registerProblem(isInAssignment ? badReturn : badReturn.getFirstChild(),
                          isInAssignment ? RBundle.message("inspection.unnecessary.return.statement.in.assignment.message") :
                          RBundle.message("inspection.unnecessary.return.statement.message"),
                          new RemoveReturnFix());
        }

      }
    };
  }

  public static List<RReturnStatement> inspectMethod(final RMethod method) {
    List<RReturnStatement> statements = new ArrayList<RReturnStatement>();
    final Instruction[] instructions = method.getControlFlow().getInstructions();
    // The last instruction serves as the method's exit, so its predecessors are the points where
    // control leaves the method body.
    Collection<Instruction> preds = instructions[instructions.length - 1].allPred();

    for (final Instruction pred : preds) {
      PsiElement element = pred.getElement();
      if (element == null) {
        continue;
      }
      // A predecessor's element may be the return itself or something nested in it, such as its
      // value, so the nearest enclosing return is used.
      RReturnStatement retStatement =
        (element instanceof RReturnStatement) ? (RReturnStatement)element :
        PsiTreeUtil.getParentOfType(element, RReturnStatement.class);

      // Elements not inside a return are skipped, as are returns listing two or more values like
      // `return a, b`.
      if (retStatement == null || retStatement.getReturnValues().size() > 1) {
        continue;
      }

      // A return inside a loop is never reported, because without it the loop would go on running.
      RLoopStatement parentLoop = PsiTreeUtil.getParentOfType(retStatement, RLoopStatement.class);
      if (parentLoop != null) {
        continue;
      }

      // When the return sits directly in the method, the scope is the return itself. Otherwise it
      // is the innermost conditional, so a return in a trailing `if` is judged by where the `if`
      // stands.
      RPsiElement psiElement = (RPsiElement)PsiTreeUtil.getParentOfType(retStatement, RMethod.class, RConditionalStatement.class);

      if (psiElement instanceof RMethod) {
        psiElement = retStatement;
      }


      // -1 means the scope has no instruction in this flow, so there is nothing to trace.
      int retStatementNumber = ControlFlowUtil.findInstructionNumberByElement(instructions, psiElement);
      if (retStatementNumber == -1) {
        continue;
      }
      // If this is the last statement in both RCompoundStatement and method
      // then return is redundant
      if (!isFlowWithinScope(instructions, retStatementNumber, psiElement)) {
        continue;
      }
      RPsiElement statement = RubyPsiUtil.getStatement(psiElement);
      // Only scopes whose statement belongs directly to the method body's statement list are
      // considered.
      if (statement == null || method.getCompoundStatement() != statement.getParent()) {
        continue;
      }

      final RCompoundStatement compoundStatement = (RCompoundStatement)statement.getParent();
      final List<RPsiElement> compoundStatements = compoundStatement.getStatements();
      // The statement is a child of this compound, so the list has at least one entry here.
      final RPsiElement lastStatement = compoundStatements.get(compoundStatements.size() - 1);
      // only if its the last statement
      if (lastStatement != statement) {
        continue;
      }

      statements.add(retStatement);

    }
    return statements;
  }

  /**
   * Walks the flow forward from the scope's instruction. The walk stops and yields false at the
   * first instruction whose element lies outside the scope (an element counts as inside itself).
   * Instructions without an element are passed over.
   */
  private static boolean isFlowWithinScope(final Instruction[] instructions, final int retStatementNumber, final PsiElement scope) {
    boolean withinScope =
      ControlFlowUtil.process(instructions, retStatementNumber, new Processor<Instruction>() {
        public boolean process(final Instruction instruction) {
          PsiElement element = instruction.getElement();
          if (element == null)
            return true;
          if (!PsiTreeUtil.isAncestor(scope, element, false))
            return false;

          return true;
        }
      });
    return withinScope;
  }

  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    return HighlightDisplayLevel.WARNING;
  }

}
