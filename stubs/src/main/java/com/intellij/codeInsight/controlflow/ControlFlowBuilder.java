package com.intellij.codeInsight.controlflow;

import com.intellij.codeInsight.controlflow.impl.ConditionalInstructionImpl;
import com.intellij.codeInsight.controlflow.impl.InstructionImpl;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.codeInsight.controlflow.ControlFlowBuilder: builds a control flow graph while a visitor walks
 * a scope. Each node added follows the previous one; a jump leaves a pending edge (with the scope it jumps out of) that
 * is joined to the first node added outside that scope.
 */
public class ControlFlowBuilder {
  public final List<Instruction> instructions = new ArrayList<Instruction>();
  /** The node control falls through from; null after a jump. */
  public Instruction prevInstruction;
  /** Edges waiting for their target: the scope they leave, and the node they start from. */
  public List<Pair<PsiElement, Instruction>> pending = new ArrayList<Pair<PsiElement, Instruction>>();
  public int instructionCount;

  /** Runs visitor over the children of scopeElement between an entry node and an exit node, and gives the graph. */
  public ControlFlow build(final PsiElementVisitor visitor, final PsiElement scopeElement) {
    startNode(null);
    scopeElement.acceptChildren(visitor);
    final Instruction exit = new InstructionImpl(this, null);
    addNode(exit);
    checkPending(exit);
    final Instruction[] result = instructions.toArray(new Instruction[instructions.size()]);
    return new ControlFlow() {
      public Instruction[] getInstructions() {
        return result;
      }
    };
  }

  /** Adds a node for element after the previous one, and joins the pending edges that leave for it. */
  public Instruction startNode(final PsiElement element) {
    final Instruction instruction = new InstructionImpl(this, element);
    addNode(instruction);
    checkPending(instruction);
    return instruction;
  }

  /** Adds a node for element reached when condition is result. */
  public Instruction startConditionalNode(final PsiElement element, final PsiElement condition, final boolean result) {
    final Instruction instruction = new ConditionalInstructionImpl(this, element, condition, result);
    addNode(instruction);
    checkPending(instruction);
    return instruction;
  }

  /** Appends instruction to the graph, with an edge from the previous node. */
  public void addNode(final Instruction instruction) {
    instructions.add(instruction);
    if (prevInstruction != null) addEdge(prevInstruction, instruction);
    prevInstruction = instruction;
  }

  public void addEdge(final Instruction from, final Instruction to) {
    if (from == null || to == null) return;
    if (!from.allSucc().contains(to)) from.allSucc().add(to);
    if (!to.allPred().contains(from)) to.allPred().add(from);
  }

  /** Leaves an edge from instruction to the next node outside pendingScope (null: the exit node). */
  public void addPendingEdge(final PsiElement pendingScope, final Instruction instruction) {
    if (instruction == null) return;
    pending.add(Pair.create(pendingScope, instruction));
  }

  /** Joins to instruction the pending edges whose scope it is outside of; edges of a null scope wait for the exit. */
  public void checkPending(final Instruction instruction) {
    final PsiElement element = instruction.getElement();
    final List<Pair<PsiElement, Instruction>> left = new ArrayList<Pair<PsiElement, Instruction>>();
    for (Pair<PsiElement, Instruction> pair : pending) {
      final PsiElement scope = pair.getFirst();
      // the exit node (no element) takes every pending edge; another node those whose scope does not hold it
      if (element == null || scope != null && !PsiTreeUtil.isAncestor(scope, element, false)) {
        addEdge(pair.getSecond(), instruction);
      }
      else {
        left.add(pair);
      }
    }
    pending = left;
  }

  /** Control does not fall through to the next node (after a return, break, raise ...). */
  public void flowAbrupted() {
    prevInstruction = null;
  }

  /** Hands each pending edge to processor and clears them; the processor may add them again. */
  public void processPending(final PendingProcessor processor) {
    final List<Pair<PsiElement, Instruction>> current = pending;
    pending = new ArrayList<Pair<PsiElement, Instruction>>();
    for (Pair<PsiElement, Instruction> pair : current) {
      processor.process(pair.getFirst(), pair.getSecond());
    }
  }

  /** The node of element, or null. */
  public Instruction findInstructionByElement(final PsiElement element) {
    for (int i = instructions.size() - 1; i >= 0; i--) {
      if (instructions.get(i).getElement() == element) return instructions.get(i);
    }
    return null;
  }

  public interface PendingProcessor {
    void process(PsiElement pendingScope, Instruction instruction);
  }
}
