package com.intellij.codeInsight.controlflow;

import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;
import java.util.ArrayDeque;
import java.util.Deque;

/** Stand-in for com.intellij.codeInsight.controlflow.ControlFlowUtil: lookups and walks over a control flow graph. */
public class ControlFlowUtil {
  /** What a walk does after visiting an instruction. */
  public enum Operation {
    /** Go on to the instruction's successors (or predecessors). */
    NEXT,
    /** Skip the instruction's successors, go on with the others. */
    CONTINUE,
    /** Stop the walk. */
    BREAK,
    /** Stop the walk and discard its result. */
    CANCEL
  }

  /** The number of the first instruction whose element is the given one; -1 if there is none. */
  public static int findInstructionNumberByElement(Instruction[] flow, PsiElement element) {
    for (int i = 0; i < flow.length; i++) {
      // A null element gives -1 here; IntelliJ compares without this check, so null finds the
      // first node with no element.
      if (element != null && element == flow[i].getElement()) return i;
    }
    return -1;
  }

  /** Visits every instruction reachable from the start one (itself included); false when the processor stops the walk. */
  public static boolean process(Instruction[] flow, int start, Processor<Instruction> processor) {
    boolean[] visited = new boolean[flow.length];
    Deque<Instruction> stack = new ArrayDeque<>();
    stack.push(flow[start]);
    while (!stack.isEmpty()) {
      Instruction instruction = stack.pop();
      int num = instruction.num();
      if (num >= 0 && num < visited.length) {
        if (visited[num]) continue;
        visited[num] = true;
      }
      if (!processor.process(instruction)) return false;
      for (Instruction succ : instruction.allSucc()) stack.push(succ);
    }
    return true;
  }

  /**
   * Walks backwards from the start instruction (itself included) over predecessors. NEXT goes on to the
   * instruction's predecessors, CONTINUE skips them, BREAK and CANCEL stop the walk.
   */
  public static void iteratePrev(int startInstruction, Instruction[] instructions,
                                 com.intellij.util.Function<Instruction, Operation> closure) {
    boolean[] visited = new boolean[instructions.length];
    Deque<Integer> stack = new ArrayDeque<>();
    stack.push(startInstruction);
    while (!stack.isEmpty()) {
      Instruction instruction = instructions[stack.pop()];
      Operation operation = closure.fun(instruction);
      if (operation == Operation.CONTINUE) continue;
      if (operation == Operation.BREAK || operation == Operation.CANCEL) break;
      for (Instruction pred : instruction.allPred()) {
        int num = pred.num();
        if (num >= 0 && num < visited.length && !visited[num]) {
          visited[num] = true;
          stack.push(num);
        }
      }
    }
  }
}
