package org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow;

import com.intellij.codeInsight.controlflow.ControlFlow;
import com.intellij.codeInsight.controlflow.ControlFlowUtil;
import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.instructions.RaiseInstruction;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.instructions.ReadWriteInstruction;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.WriteAccess;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RReturnStatement;

import java.util.ArrayList;
import java.util.List;

/** Queries over the control flow of a Ruby scope. */
public class RControlFlowUtil {
  /**
   * The points where the flow leaves the scope normally: the return statements, and the statements whose value is the
   * scope's result (those control falls off the end from). A raise is not counted. In the order of the flow's nodes.
   */
  public static List<RPsiElement> findExitPointsAndStatements(final ControlFlow flow) {
    final List<RPsiElement> result = new ArrayList<RPsiElement>();
    final Instruction[] instructions = flow.getInstructions();
    if (instructions.length == 0) {
      return result;
    }
    final Instruction exit = instructions[instructions.length - 1];
    final List<Instruction> preds = new ArrayList<Instruction>(exit.allPred());
    preds.sort((a, b) -> a.num() - b.num());
    for (Instruction instruction : preds) {
      if (instruction instanceof RaiseInstruction) {
        continue;
      }
      final PsiElement element = instruction.getElement();
      if (element == null) {
        continue;
      }
      final RReturnStatement returnStatement = element instanceof RReturnStatement
          ? (RReturnStatement)element : PsiTreeUtil.getParentOfType(element, RReturnStatement.class);
      final RPsiElement exitPoint = returnStatement != null ? returnStatement : RubyPsiUtil.getStatement(element);
      if (exitPoint != null && !result.contains(exitPoint)) {
        result.add(exitPoint);
      }
    }
    return result;
  }

  /**
   * Walks back from the instruction startNum and hands each write of the variable name to the closure; its answer
   * steers the walk (NEXT: on to earlier instructions, CONTINUE: not past this write, BREAK: stop).
   */
  public static void iterateWriteAccessFor(final String name, final int startNum, final Instruction[] instructions,
                                           final com.intellij.util.Function<ReadWriteInstruction, ControlFlowUtil.Operation> closure) {
    ControlFlowUtil.iteratePrev(startNum, instructions, instruction -> {
      if (instruction instanceof ReadWriteInstruction) {
        final ReadWriteInstruction rw = (ReadWriteInstruction)instruction;
        if (rw.getAccess() instanceof WriteAccess && name.equals(rw.getName())) {
          return closure.fun(rw);
        }
      }
      return ControlFlowUtil.Operation.NEXT;
    });
  }
}
