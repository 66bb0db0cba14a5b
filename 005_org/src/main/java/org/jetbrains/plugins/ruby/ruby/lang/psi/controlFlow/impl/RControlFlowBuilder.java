/*
 * Builds a control flow graph for Ruby code by walking the PSI tree as a visitor and feeding
 * instructions into one shared ControlFlowBuilder, starting from buildControlFlow on a scope
 * holder. Each visit method adds nodes for its element and then visits its children in evaluation
 * order. Exits that cannot be linked yet are parked as pending edges, keyed by the element they
 * leave, and the next node outside that element picks them up. Every visitor reads and rewrites
 * the builder's prevInstruction and pending list, so the order of accept calls decides the edges.
 * Condition exits made of several instructions are grouped and then split back into single edges
 * by the builder override.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl;

import com.intellij.codeInsight.controlflow.ControlFlow;
import com.intellij.codeInsight.controlflow.ControlFlowBuilder;
import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.codeInsight.controlflow.impl.InstructionImpl;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.ReferenceCompletionUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.UsageAnalyzer;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.heredocs.RHeredocId;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.heredocs.RHeredocValue;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.instructions.RMultiInstruction;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.instructions.RaiseInstructionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.instructions.ReadWriteInstructionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.instructions.ReturnInstructionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.instructions.RaiseInstruction;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.instructions.ReturnInstruction;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RBreakStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCaseStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RConditionalStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RForStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RLoopStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RNextStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RRedoStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RRetryStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RReturnStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUnlessStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUntilStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhenCase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhileStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBodyStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElseBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElsifBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.REnsureBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RClassObject;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RIfModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RRescueModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RUnlessModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RUntilModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RWhileModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBinaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBoolBinExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RSelfAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RTernaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.names.RNameNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.controlStructures.RLambda;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubySystemCallVisitor;

/**
 * Visit methods are called through accept, so a subtype visit such as visitRIfStatement replaces
 * the generic visitElement path for that element and must walk its own children.
 */
public class RControlFlowBuilder extends RubySystemCallVisitor {

  /**
   * Holds the instructions that end the left operand of an and-expression. They are recorded so
   * that a later pass can tell short-circuit exits apart from other pending edges. This file only
   * ever adds to the set and never clears it.
   */
  final HashSet<Instruction> andInstructions = new HashSet<Instruction>();
  /**
   * An RMultiInstruction never becomes an endpoint in the graph: an edge from or to one is split
   * into one edge per grouped instruction, recursively, so nested groups flatten as well. Example:
   * a multi of A and B as source and C as target yields the edges A->C and B->C.
   */
  final ControlFlowBuilder flowBuilder = new ControlFlowBuilder() {
    @Override
    public void addEdge(Instruction from, Instruction to) {
      if (from instanceof RMultiInstruction) {
        final RMultiInstruction multi = (RMultiInstruction)from;
        final List<Instruction> instructions = multi.getInstructions();
        for (Instruction instruction : instructions) {
          addEdge(instruction, to);
        }
        return;
      }
      
      if (to instanceof RMultiInstruction) {
        final RMultiInstruction multi = (RMultiInstruction)to;
        final List<Instruction> instructions = multi.getInstructions();
        for (Instruction instruction : instructions) {
          addEdge(from, instruction);
        }
        return;
      }
      
      super.addEdge(from, to);
    }

    // A grouped source becomes one pending entry per member, all under the same scope, so each
    // member later binds on its own.
    @Override
    public void addPendingEdge(PsiElement scope, Instruction from) {
      if (from instanceof RMultiInstruction) {
        final RMultiInstruction multi = (RMultiInstruction)from;
        final List<Instruction> instructions = multi.getInstructions();
        for (Instruction instruction : instructions) {
          addPendingEdge(scope, instruction);
        }
        return;
      }
      
      super.addPendingEdge(scope, from);
    }
  };

  /**
   * The builder's build call runs this visitor over the holder and returns the finished graph. The
   * andInstructions set and the builder state both live on this object.
   */
  public ControlFlow buildControlFlow(@NotNull ScopeHolder block) {
    return flowBuilder.build(this, block);
  }

  /**
   * Climbs from the covering Ruby element to the nearest element that the visitors below give an
   * instruction. The checks run in order, and an identifier used as an explicit call does not
   * match, so the climb continues to its parents. Any element whose parent is a compound statement
   * matches whatever its type. Returns null when no ancestor matches.
   */
  @Nullable
  public static RPsiElement getControlFlowNodeElement(PsiElement element) {
    element = RubyPsiUtil.getCoveringRPsiElement(element);
    while (element != null) {
      if (element instanceof RIdentifier && !RubyPsiUtil.isExplicitCall((RIdentifier)element)) return (RPsiElement)element;
      if (element instanceof RField) return (RPsiElement)element;
      if (element.getParent() instanceof RCompoundStatement) return (RPsiElement)element;
      if (element instanceof RCompoundStatement) return (RPsiElement)element;
      if (element instanceof RBodyStatement) return (RPsiElement)element;
      if (element instanceof RBlockCall) return (RPsiElement)element;
      if (element instanceof RCall) return (RPsiElement)element;
      if (element instanceof RAssignmentExpression) return (RPsiElement)element;
      if (element instanceof RBinaryExpression) return (RPsiElement)element;
      if (element instanceof RRescueModStatement) return (RPsiElement)element;
      if (element instanceof RConditionalStatement) return (RPsiElement)element;
      if (element instanceof RLoopStatement) return (RPsiElement)element;
      if (element instanceof RCaseStatement) return (RPsiElement)element;
      if (element instanceof RBreakStatement) return (RPsiElement)element;
      if (element instanceof RNextStatement) return (RPsiElement)element;
      if (element instanceof RReturnStatement) return (RPsiElement)element;
      if (element instanceof RRedoStatement) return (RPsiElement)element;

      element = element.getParent();
    }
    return null;
  }

  @Override
  public void visitElement(@NotNull PsiElement element) {
    //Nested scope holders get their own flow; only their declaration parts are visited here
    if (element instanceof ScopeHolder) {
      //some elements may be evaluated only in declaration
      if( element instanceof RClass ) {
        // acceptChildren is used, not accept, so the superclass or object expression is evaluated
        // in the enclosing flow while the holder itself gets no node.
        final RSuperClass superClass = ((RClass)element).getPsiSuperClass();
        if( superClass != null ) {
          superClass.acceptChildren( this );
        }
      }
      if( element instanceof RObjectClass ) {
        final RClassObject classObject = ((RObjectClass)element).getObject();
        if( classObject != null ) {
          classObject.acceptChildren( this );
        }
      }
      if( element instanceof RSingletonMethod ) {
        final RClassObject classObject = ((RSingletonMethod)element).getClassObject();
        if( classObject != null ) {
          classObject.acceptChildren( this );
        }
      }
      // Returning here keeps the holder's own body out of the enclosing graph.
      return;
    }

    // A statement directly inside a compound statement, or an element carrying the completion
    // marker, gets its own node before its children, so such elements always have an instruction.
    // Any other element only passes the visit on to its children.
    if (element instanceof RPsiElement &&
        (element.getUserData(ReferenceCompletionUtil.REFERENCE_BEING_COMPLETED) != null ||
         element.getParent() instanceof RCompoundStatement)) {
      flowBuilder.startNode(element);
      element.acceptChildren(this);
    }
    else {
      element.acceptChildren(this);
    }
  }

  @Override
  public void visitRCompoundStatement(final RCompoundStatement statement) {
    // startNode links from prevInstruction and binds pending edges whose scope does not contain
    // this block.
    flowBuilder.startNode(statement);
    visitStatements(statement);
  }

  private void visitStatements(final RCompoundStatement statement) {
    for (RPsiElement st : statement.getStatements()) {
      st.accept(this);
    }
  }

  @Override
  public void visitRReturnStatement(final RReturnStatement statement) {
    // The return node comes first and its values after it, so reads inside the values lie between
    // the return node and the jump out.
    final ReturnInstructionImpl instruction = new ReturnInstructionImpl(flowBuilder, statement);
    flowBuilder.addNode(instruction);
    flowBuilder.checkPending(instruction);
    for (RPsiElement element : statement.getReturnValues()) {
      element.accept(this);
    }
    //All pending instructions which reference to the current statement should be bound to a null scope
    final List<Pair<PsiElement, Instruction>> pending = flowBuilder.pending;
    // Swapping in a fresh list lets the loop re-file every entry. Edges scoped to something inside
    // the return, such as a short-circuit exit in a value, are rescoped to null. Without this they
    // would wait for a node inside the statement that never comes.
    flowBuilder.pending = new ArrayList<Pair<PsiElement, Instruction>>();
    for(final Pair<PsiElement, Instruction> pair: pending) {
      final PsiElement element = pair.getFirst();
      if( element != null && PsiTreeUtil.isAncestor( statement, element, false ) ) {
        final Instruction from = pair.getSecond();
        flowBuilder.addPendingEdge(null, from);
      } else {
        flowBuilder.pending.add( pair );
      }
    }

    // A pending edge with null scope is skipped by checkPending for any node that has an element,
    // so it binds only to the flow's exit. flowAbrupted clears prevInstruction, so the next
    // statement gets no fall-through edge.
    flowBuilder.addPendingEdge(null, flowBuilder.prevInstruction);
    flowBuilder.flowAbrupted();
  }

  @Override
  public void visitRBlockCall(final RBlockCall blockCall) {
    // The call is modelled first and its block afterwards as an optional loop. The call's end is
    // both the way past the whole block call and the point the block body jumps back to.
    flowBuilder.startNode(blockCall);
    final RPossibleCall call = blockCall.getCall();
    call.accept(this);

    // This pending edge is the path on which the block does not run at all: it binds to the first
    // node after the block call.
    flowBuilder.addPendingEdge(blockCall, flowBuilder.prevInstruction);

    // Held in a Ref because the processor below may replace it.
    final Ref<Instruction> branchingInstruction = new Ref<Instruction>(flowBuilder.prevInstruction);

    //All pending instructions which are in code block call should be bound to block call element
    flowBuilder.processPending(new ControlFlowBuilder.PendingProcessor() {
      @Override
      public void process(final PsiElement scope, final Instruction from) {
        if (scope != null && PsiTreeUtil.isAncestor(call, scope, false)) {
          // If the call ended abruptly, prevInstruction is null, so a pending exit from inside the
          // call is used as the branch point instead. When several exits qualify, the last one
          // processed wins. Such an exit also stays pending under its own scope.
          if( flowBuilder.prevInstruction == null ) {
            flowBuilder.addPendingEdge(scope, from);
            branchingInstruction.set(from);
          }
          
          flowBuilder.addPendingEdge(blockCall, from);
        } else {
          flowBuilder.addPendingEdge(scope, from);
        }
      }
    });

    final RCodeBlock block = blockCall.getBlock();
    // startNode links the block start from the end of the call, or from nothing after an abrupt
    // call.
    final Instruction startNode = flowBuilder.startNode(block);
    final RBlockVariables blockVariables = block.getBlockVariables();
    if (blockVariables != null) {
      blockVariables.accept(this);
    }
    block.getCompoundStatement().accept(this);

    // Pending exits left by the block's last statement are scoped inside the block and so do not
    // contain the block element. checkPending binds them back to the block start, which closes the
    // loop for repeated block runs. Edges scoped to the block call stay pending.
    flowBuilder.checkPending(startNode);
    
    // The normal end of the body returns to the branch point. The only way past the block call is
    // then the pending edge added above, so flowAbrupted stops the body end from falling through.
    if( flowBuilder.prevInstruction != null ) {
      flowBuilder.addEdge(flowBuilder.prevInstruction, branchingInstruction.get());
    }

    flowBuilder.flowAbrupted();
  }

  @Override
  public void visitRCall(@NotNull final RCall call) {
    // A raise call gets a RaiseInstructionImpl so visitRBodyStatement can route it to rescue
    // blocks. The call node comes before its arguments and command, so the graph order is call,
    // arguments, command.
    final boolean isRaise = call.getCallType() == RubyCallTypes.RAISE_CALL;
    final InstructionImpl instruction = (isRaise)? new RaiseInstructionImpl(flowBuilder, call) : new InstructionImpl(flowBuilder, call);
    flowBuilder.addNode(instruction);
    flowBuilder.checkPending(instruction);

    call.getCallArguments().accept(this);
    call.getPsiCommand().accept(this);

    if (isRaise) {
      // The last instruction of the raise, usually an argument, leaves with null scope like a
      // return.
      flowBuilder.addPendingEdge(null, flowBuilder.prevInstruction);
      flowBuilder.flowAbrupted();
    }
  }

  @Override
  public void visitRAssignmentExpression(final RAssignmentExpression expression) {
    // The value is visited before the target, so in x = x + 1 the read of x comes before the write
    // of x in the graph.
    flowBuilder.startNode(expression);
    final RPsiElement rightOperand = expression.getValue();
    if (rightOperand != null) {
      rightOperand.accept(this);
    }
    expression.getObject().accept(this);
  }

  @Override
  public void visitRSelfAssignmentExpression(final RSelfAssignmentExpression expression) {

    final Instruction startInstruction = flowBuilder.startNode(expression);
    final RPsiElement rightOperand = expression.getValue();
    if (rightOperand != null) {
      rightOperand.accept(this);
    }
    
    // For ||=, the start node is parked pending on the value. The next node outside the value,
    // normally the target's write, receives it, which gives a path that skips evaluating the
    // value.
    if( rightOperand != null && expression.getOperationType() == RubyTokenTypes.tOR_OP_ASGN ) {
      flowBuilder.addPendingEdge(rightOperand, startInstruction);
    }

    expression.getObject().accept(this);
  }

  @Override
  public void visitRBinaryExpression(final RBinaryExpression rBinaryExpression) {
    // The left operand always runs. For a boolean operator its end is also parked pending on the
    // whole expression, which is the short-circuit path around the right operand.
    flowBuilder.startNode(rBinaryExpression);
    final IElementType op = rBinaryExpression.getOperationType();
    rBinaryExpression.getLeftOperand().accept(this);
    boolean isAnd;
    if (op == RubyTokenTypes.tAND || op == RubyTokenTypes.kAND) {
      isAnd = true;
    } else {
      isAnd = false;
    }

    // No short-circuit edge is added when the left operand ended abruptly, since prevInstruction
    // is then null.
    if (rBinaryExpression instanceof RBoolBinExpression && flowBuilder.prevInstruction != null) {
      //These instructions will be used to check that code should be executed or not
      if( isAnd ) {
        andInstructions.add( flowBuilder.prevInstruction );
      }
      
      flowBuilder.addPendingEdge(rBinaryExpression, flowBuilder.prevInstruction);
    }

    final RPsiElement rightOperand = rBinaryExpression.getRightOperand();
    if (rightOperand != null) {
      if( isAnd ) {
        // Before the right operand of an and, earlier and-exits inside this expression are
        // rescoped to the whole expression. In (a && b) && c, the exit of a was scoped to the
        // inner and. Without this it would bind to the node of c, making c reachable after a was
        // false. After rescoping it skips to after the outer expression.
        flowBuilder.processPending(new ControlFlowBuilder.PendingProcessor() {
          @Override
          public void process(final PsiElement scope, final Instruction from) {
            final PsiElement element = from.getElement();
            if (element != null && andInstructions.contains(from) && PsiTreeUtil.isAncestor(rBinaryExpression, element, false)) {
              flowBuilder.addPendingEdge(rBinaryExpression, from);
            }
            else {
              flowBuilder.addPendingEdge(scope, from);
            }
          }
        });
      }
      rightOperand.accept(this);
    }
  }

  @Override
  public void visitRRescueModStatement(final RRescueModStatement statement) {
    // The guarded statement runs first. Its end is pending on the whole modifier so the rescue
    // part can be skipped, and the rescue part follows the statement's end directly.
    flowBuilder.startNode(statement);
    statement.getStatement().accept(this);

    flowBuilder.addPendingEdge(statement, flowBuilder.prevInstruction);

    final RPsiElement rescueStatement = statement.getRescueStatement();
    if (rescueStatement != null) {
      rescueStatement.accept(this);
    }
  }

  @Override
  public void visitRIdentifier(final RIdentifier rIdentifier) {
    // An identifier that is an explicit call gets no node, unless it carries the completion
    // marker, in which case it always gets one.
    if (rIdentifier.getUserData(ReferenceCompletionUtil.REFERENCE_BEING_COMPLETED) == null &&
        RubyPsiUtil.isExplicitCall(rIdentifier)) {
      //Skipping this identifier
      return;
    }
    // getAccess is worked out from the identifier's usage on each call rather than stored in the
    // instruction.
    final ReadWriteInstructionImpl instruction = new ReadWriteInstructionImpl(flowBuilder, rIdentifier, rIdentifier.getName()) {
      @Override
      public Access getAccess() {
        return UsageAnalyzer.createUsageAccess(rIdentifier);
      }
    };
    flowBuilder.addNode(instruction);
    flowBuilder.checkPending(instruction);
  }

  @Override
  public void visitRConstant(final RConstant rConstant) {
    //We need to save such references to work with type info
    if (rConstant.getUserData(ReferenceCompletionUtil.REFERENCE_BEING_COMPLETED) == null &&
        (rConstant.isDeclaration() || (!RubyPsiUtil.isExplicitCall(rConstant) && RNameNavigator.getRName(rConstant) == null))) {
      // A node is added only for a constant without the completion marker that is either a
      // declaration, or neither an explicit call nor part of a name. Every other constant,
      // including one being completed, falls back to the default visit.
      final ReadWriteInstructionImpl instruction = new ReadWriteInstructionImpl(flowBuilder, rConstant, rConstant.getText()) {
        @Override
        public Access getAccess() {
          return UsageAnalyzer.createUsageAccess(rConstant);
        }
      };
      flowBuilder.addNode(instruction);
      flowBuilder.checkPending(instruction);
    }
    else {
      super.visitRConstant(rConstant);
    }
  }

  /**
   * Every instance variable gets a read/write node named by its full text, sigil included.
   * Instance variables are never skipped the way identifiers and constants can be.
   */
  @Override
  public void visitRInstanceVariable(final RInstanceVariable rInstanceVariable) {
    //We need to save such references to work with type info
    final ReadWriteInstructionImpl instruction = new ReadWriteInstructionImpl(flowBuilder, rInstanceVariable, rInstanceVariable.getText()) {
      @Override
      public Access getAccess() {
        return UsageAnalyzer.createUsageAccess(rInstanceVariable);
      }
    };
    flowBuilder.addNode(instruction);
    flowBuilder.checkPending(instruction);
  }

  /**
   * Like instance variables, every class variable gets a node named by its full text.
   */
  @Override
  public void visitRClassVariable(final RClassVariable rClassVariable) {
    //We need to save such references to work with type info
    final ReadWriteInstructionImpl instruction = new ReadWriteInstructionImpl(flowBuilder, rClassVariable, rClassVariable.getText()) {
      @Override
      public Access getAccess() {
        return UsageAnalyzer.createUsageAccess(rClassVariable);
      }
    };
    flowBuilder.addNode(instruction);
    flowBuilder.checkPending(instruction);
  }

  /**
   * Holds the two exits of a condition: where flow continues when it is true and when it is false.
   * Either one is null when the lists it was built from were empty.
   */
  static class ConditionExitInstructions  {
    public final Instruction trueBranch;
    public final Instruction falseBranch;

    private ConditionExitInstructions(final Instruction trueBranch, final Instruction falseBranch) {
      this.trueBranch = trueBranch;
      this.falseBranch = falseBranch;
    }
  }

  /**
   * Must be called right after the condition is visited. Both lists start with the condition's
   * last instruction, and ConditionExitsSorter then distributes the condition's pending exits
   * between them. A single entry is used as is, and several are grouped. Example: a false list of
   * X and Y becomes one RMultiInstruction, and an edge from it to T yields X->T and Y->T.
   */
  private ConditionExitInstructions buildConditionExits(final RCondition condition) {

    final ArrayList<Instruction> trueBranch = new ArrayList<Instruction>();
    final ArrayList<Instruction> falseBranch = new ArrayList<Instruction>();

    if(flowBuilder.prevInstruction != null) {
      trueBranch.add( flowBuilder.prevInstruction );
      falseBranch.add( flowBuilder.prevInstruction );
    }

    //Sorts pending instructions of the condition into the true and false exits
    flowBuilder.processPending( new ConditionExitsSorter(this, condition, trueBranch, falseBranch) );
    
    final Instruction trueBranchInstruction = trueBranch.isEmpty()? null : (
        trueBranch.size() == 1? trueBranch.get( 0 ) : new RMultiInstruction(trueBranch));
    
    final Instruction falseBranchInstruction = falseBranch.isEmpty()? null : (
        falseBranch.size() == 1? falseBranch.get( 0 ) : new RMultiInstruction(falseBranch));
    
    return new ConditionExitInstructions( trueBranchInstruction, falseBranchInstruction );
  }

  @Override
  public void visitRIfStatement(final RIfStatement ifStatement) {
    // Each branch starts from the true exit of its own condition, and each elsif starts from the
    // false exit of the previous condition. Branch ends are parked pending on the whole if, so
    // they join after it.
    flowBuilder.startNode(ifStatement);
    RCondition condition = ifStatement.getCondition();
    if (condition != null) {
      condition.accept(this);
    }

    ConditionExitInstructions conditionExits = buildConditionExits(condition);
    flowBuilder.prevInstruction = conditionExits.trueBranch;

    RCompoundStatement compound = ifStatement.getThenBlock();
    if (compound != null) {
      // startConditionalNode gives the branch node a record of the condition and the polarity
      // under which it runs.
      flowBuilder.startConditionalNode(compound, condition, true);
      visitStatements(compound);
      final RCompoundStatement thenBranch = compound;
      // A pending exit scoped to a statement inside the then-branch would otherwise bind to the
      // first node of the next elsif or else. Rescoping it to the if sends it past all the
      // remaining branches.
      flowBuilder.processPending(new ControlFlowBuilder.PendingProcessor() {
        @Override
        public void process(final PsiElement scope, final Instruction from) {
          if (scope != null && PsiTreeUtil.isAncestor(thenBranch, scope, false)) {
            flowBuilder.addPendingEdge(ifStatement, from);
          }
          else {
            flowBuilder.addPendingEdge(scope, from);
          }
        }
      });
      flowBuilder.addPendingEdge(ifStatement, flowBuilder.prevInstruction);
    }

    for( final RElsifBlock elsif : ifStatement.getElsifBlocks() ) {
      flowBuilder.prevInstruction = conditionExits.falseBranch;

      condition = elsif.getCondition();
      if (condition != null) {
        condition.accept(this);
      }

      conditionExits = buildConditionExits(condition);
      flowBuilder.prevInstruction = conditionExits.trueBranch;

      // The elsif body's node is conditional on this elsif's condition, not on the first
      // condition.
      flowBuilder.startConditionalNode(elsif.getBody(), condition, true);
      elsif.getBody().accept( this );

      flowBuilder.processPending(new ControlFlowBuilder.PendingProcessor() {
        @Override
        public void process(final PsiElement scope, final Instruction from) {
          if (scope != null && PsiTreeUtil.isAncestor(elsif.getBody(), scope, false)) {
            flowBuilder.addPendingEdge(ifStatement, from);
          }
          else {
            flowBuilder.addPendingEdge(scope, from);
          }
        }
      });
      flowBuilder.addPendingEdge(ifStatement, flowBuilder.prevInstruction);
    }

    // Without an else, the last false exit simply stays as prevInstruction and falls through to
    // the code after the if.
    flowBuilder.prevInstruction = conditionExits.falseBranch;

    final RElseBlock elseBlock = ifStatement.getElseBlock();
    if (elseBlock != null) {
      // condition here is the last one visited, the final elsif's if there is one, so the else is
      // conditional on that condition being false.
      flowBuilder.startConditionalNode(elseBlock, condition, false);
      elseBlock.accept(this);
      flowBuilder.addPendingEdge(ifStatement, flowBuilder.prevInstruction);
    }
  }

  @Override
  public void visitRIfModStatement(final RIfModStatement statement) {
    flowBuilder.startNode(statement);
    RCondition condition = statement.getCondition();
    if (condition != null) {
      condition.accept(this);
    }

    ConditionExitInstructions conditionExits = buildConditionExits(condition);
    // The command runs from the true exit, and its end is pending on the statement. The false exit
    // becomes prevInstruction and flows straight into the next node.
    flowBuilder.prevInstruction = conditionExits.trueBranch;
    RPsiElement command = statement.getCommand();
    if (command != null) {
      flowBuilder.startConditionalNode(command, condition, true);
      command.accept(this);
      flowBuilder.addPendingEdge(statement, flowBuilder.prevInstruction);
    }

    flowBuilder.prevInstruction = conditionExits.falseBranch;
  }

  @Override
  public void visitRTernaryExpression(final RTernaryExpression expression) {
    visitBranches(expression, expression.getCondition(), expression.getTrueCommand(), expression.getFalseCommand(), true);
  }

  @Override
  public void visitRUnlessStatement(final RUnlessStatement statement) {
    visitBranches(statement, statement.getCondition(), statement.getThenBlock(), statement.getElseBlock(), false);
  }

  @Override
  public void visitRUnlessModStatement(final RUnlessModStatement statement) {
    visitBranches(statement, statement.getCondition(), statement.getCommand(), null, false);
  }

  /**
   * With inverse true, as for a ternary, the first branch runs from the true exit. With false, as
   * for unless, it runs from the false exit. Each branch end is parked pending on the statement.
   * Pending exits inside the branches keep their own scope here.
   */
  private void visitBranches(final RConditionalStatement statement,
                             final RCondition condition,
                             final @Nullable RPsiElement thenBranch,
                             final @Nullable RPsiElement elseBranch,
                             final boolean inverse) {
    flowBuilder.startNode(statement);
    if (condition != null) {
      condition.accept(this);
    }

    ConditionExitInstructions conditionExits = buildConditionExits(condition);
    flowBuilder.prevInstruction = (inverse)? conditionExits.trueBranch : conditionExits.falseBranch;

    flowBuilder.startConditionalNode(thenBranch, condition, inverse);
    if (thenBranch instanceof RCompoundStatement) {
      visitStatements((RCompoundStatement)thenBranch);
    }
    else if (thenBranch != null) {
      thenBranch.accept(this);
    }
    // A null thenBranch still gets its conditional node and a pending edge from it, so the taken
    // side always reaches the code after the statement.
    flowBuilder.addPendingEdge(statement, flowBuilder.prevInstruction);

    flowBuilder.prevInstruction = (inverse)? conditionExits.falseBranch : conditionExits.trueBranch;
    if (elseBranch != null) {
      flowBuilder.startConditionalNode(elseBranch, condition, !inverse);
      elseBranch.accept(this);
      flowBuilder.addPendingEdge(statement, flowBuilder.prevInstruction);
    }
  }

  @Override
  public void visitRWhileStatement(final RWhileStatement statement) {
    visitLoop(statement, statement.getCondition(), statement.getLoopBody(), true);
  }

  @Override
  public void visitRWhileModStatement(final RWhileModStatement statement) {
    visitLoop(statement, statement.getCondition(), statement.getLoopBody(), true);
  }

  @Override
  public void visitRUntilStatement(final RUntilStatement statement) {
    visitLoop(statement, statement.getCondition(), statement.getLoopBody(), false);
  }

  @Override
  public void visitRUntilModStatement(final RUntilModStatement statement) {
    visitLoop(statement, statement.getCondition(), statement.getLoopBody(), false);
  }

  /**
   * The loop node is the head and the condition is evaluated there. The exit that continues the
   * loop enters the body, and the other is parked pending on the loop statement so it binds to the
   * first node after the loop. whileTrue chooses the true exit for while and the false exit for
   * until.
   */
  private void visitLoop(final RConditionalStatement statement,
                         final RCondition condition,
                         final RPsiElement loopBody,
                         final boolean whileTrue) {

    final Instruction instruction = flowBuilder.startNode(statement);
    if (condition != null) {
      condition.accept(this);
    }

    final ConditionExitInstructions conditionExits = buildConditionExits(condition);
    if (whileTrue) {
      flowBuilder.prevInstruction = conditionExits.trueBranch;
      flowBuilder.addPendingEdge(statement, conditionExits.falseBranch);
    } else {
      flowBuilder.prevInstruction = conditionExits.falseBranch;
      flowBuilder.addPendingEdge(statement, conditionExits.trueBranch);
    }
    
    if (loopBody != null) {
      flowBuilder.startConditionalNode(loopBody, condition, whileTrue);
      if (loopBody instanceof RCompoundStatement) {
        visitStatements((RCompoundStatement)loopBody);
      }
      else {
        loopBody.accept(this);
      }
    }

    // The end of the body jumps back to the head.
    if (flowBuilder.prevInstruction != null) {
      flowBuilder.addEdge(flowBuilder.prevInstruction, instruction);
    }
    flowBuilder.flowAbrupted();

    // checkPending on the head binds pending exits whose scope lies inside the loop, such as those
    // of a trailing if in the body, back to the head as well. Edges scoped to the loop statement
    // itself, like the exit and breaks, stay pending because the statement contains itself.
    flowBuilder.checkPending(instruction);
  }

  @Override
  public void visitRCaseStatement(final RCaseStatement rCaseStatement) {
    flowBuilder.startNode(rCaseStatement);
    RPsiElement expression = rCaseStatement.getExpression();
    if (expression != null) {
      expression.accept(this);
    }

    // The case subject's end, or the case node itself when there is no subject, is where every
    // when and the else start. No when is entered from the previous when.
    final Instruction caseStart = flowBuilder.prevInstruction;

    final List<Instruction> caseInstructions = new ArrayList<Instruction>();
    for(final RWhenCase aCase: rCaseStatement.getCases()) {
      flowBuilder.prevInstruction = caseStart;
      final Instruction instruction = flowBuilder.startNode(aCase);
      caseInstructions.add(instruction);
      RListOfExpressions expressions = aCase.getCaseExpression();
      if (expressions != null) {
        expressions.accept(this);
      }
      
      final RPsiElement caseBody = aCase.getCaseBody();
      caseBody.accept(this);

      final RWhenCase whenCase = aCase;
      flowBuilder.processPending(new ControlFlowBuilder.PendingProcessor() {
        @Override
        public void process(final PsiElement scope, final Instruction from) {
          if (scope != null && PsiTreeUtil.isAncestor(whenCase, scope, false)) {
            flowBuilder.addPendingEdge(rCaseStatement, from);
          }
          else {
            flowBuilder.addPendingEdge(scope, from);
          }
        }
      });

      // Each when body end, together with pending exits scoped inside this when, leaves to the
      // code after the whole case.
      flowBuilder.addPendingEdge(rCaseStatement, flowBuilder.prevInstruction);
    }
    
    for(final Instruction instruction: caseInstructions) {
      flowBuilder.addEdge(caseStart, instruction);
    }
    
    final RElseBlock elseCase = rCaseStatement.getElseCase();
    if( elseCase != null ) {
      flowBuilder.prevInstruction = caseStart;
      final Instruction instruction = flowBuilder.startNode(elseCase);
      flowBuilder.addEdge(caseStart, instruction);
      
      elseCase.accept( this );
      flowBuilder.addPendingEdge(rCaseStatement, flowBuilder.prevInstruction);
    } else {
      // Without an else, caseStart is also pending on the case to cover the path where no when
      // matches.
      flowBuilder.addPendingEdge(rCaseStatement, caseStart);
    }
  }

  @Override
  public void visitRForStatement(final RForStatement rForStatement) {
    // The iterated expression is evaluated once. Its end is pending on the for, so zero iterations
    // skip the body.
    flowBuilder.startNode(rForStatement);
    RPsiElement expression = rForStatement.getExpression();
    if (expression != null) {
      expression.accept(this);
    }

    flowBuilder.addPendingEdge(rForStatement, flowBuilder.prevInstruction);

    final RCompoundStatement body = rForStatement.getBody();
    if (body != null) {
      // The body node first writes the loop variable and then runs the statements, so every
      // iteration begins with that write.
      final Instruction bodyInstruction = flowBuilder.startNode(body);
      rForStatement.getVariable().accept(this);
      visitStatements(body);
      
      final Ref<Instruction> bodyInstRef = new Ref<Instruction>(bodyInstruction);
      // Exits scoped inside the body loop back to the body node for the next iteration and also
      // leave the for through a pending edge scoped to it.
      flowBuilder.processPending(new ControlFlowBuilder.PendingProcessor() {
        @Override
        public void process(final PsiElement scope, final Instruction from) {
          if (scope != null && PsiTreeUtil.isAncestor(body, scope, false)) {
            flowBuilder.addEdge(from, bodyInstRef.get());
            flowBuilder.addPendingEdge(rForStatement, from);
          }
          else {
            flowBuilder.addPendingEdge(scope, from);
          }
        }
      });

      if (flowBuilder.prevInstruction != null) {
        flowBuilder.addEdge(flowBuilder.prevInstruction, bodyInstruction);
        flowBuilder.addPendingEdge(rForStatement, flowBuilder.prevInstruction);
      }
    }

    // The only ways onward are the pending edges scoped to the for statement.
    flowBuilder.flowAbrupted();
  }

  @Override
  public void visitRBreakStatement(final RBreakStatement statement) {
    // The break node comes before its values, so reads of the values lie between it and the jump.
    final InstructionImpl instruction = new InstructionImpl(flowBuilder, statement);
    flowBuilder.addNode(instruction);
    flowBuilder.checkPending(instruction);

    for (RPsiElement psiElement : statement.getParams()) {
      psiElement.accept(this);
    }

    final RLoopStatement loopStatement = statement.getLoop();
    // Without a resolved loop, break behaves as an ordinary node and flow falls through. With one,
    // the last instruction is pending on the loop and binds to the first node after it.
    if (loopStatement != null) {
      flowBuilder.addPendingEdge(loopStatement, flowBuilder.prevInstruction);
      flowBuilder.flowAbrupted();
    }
  }

  @Override
  public void visitRNextStatement(final RNextStatement statement) {
    // Unlike break, the values are visited before the jump node. The jump target is the loop
    // statement's own node, its head, so the condition is checked again.
    final RListOfExpressions expressions = statement.getExpressions();
    if (expressions != null) {
      visitRListOfExpressions(expressions);
    }
    addJump(statement, statement.getLoop());
  }

  @Override
  public void visitRRedoStatement(final RRedoStatement statement) {
    final RLoopStatement loopStatement = statement.getLoop();
    // redo targets the loop body's node, which skips the condition. Without a loop it is a plain
    // node.
    addJump(statement, loopStatement != null ? loopStatement.getLoopBody() : null);
  }

  @Override
  public void visitRRetryStatement(final RRetryStatement statement) {
    addJump(statement, statement.getRetryContext());
  }

  /**
   * The target must already have an instruction when the jump is visited, so only backward targets
   * resolve. If findInstructionByElement finds none, the jump node simply falls through to the
   * next node.
   */
  private void addJump(final PsiElement element, final PsiElement psiTarget) {
    final InstructionImpl instruction = new InstructionImpl(flowBuilder, element);
    flowBuilder.addNode(instruction);
    flowBuilder.checkPending(instruction);
    if (psiTarget != null) {
      final Instruction target = flowBuilder.findInstructionByElement(psiTarget);
      if (target != null) {
        flowBuilder.addEdge(flowBuilder.prevInstruction, target);
        flowBuilder.flowAbrupted();
      }
    }
  }

  @Override
  public void visitRBodyStatement(final RBodyStatement rBodyStatement) {
    // Models begin/rescue/else/ensure. Rescue blocks are entered from the main body, and the
    // ensure block is entered only through edges added by the final processor.
    flowBuilder.startNode(rBodyStatement);

    final RCompoundStatement compstmt = rBodyStatement.getCompoundStatement();
    flowBuilder.startNode(compstmt);
    visitStatements(compstmt);
    // The end of the main body, before any else. Every rescue block is entered from here.
    Instruction last = flowBuilder.prevInstruction;
    //Pending edges from inside the body are also bound to the body statement
    flowBuilder.processPending(new ControlFlowBuilder.PendingProcessor() {
      @Override
      public void process(PsiElement scope, Instruction from) {
        // Every entry keeps its own scope. One scoped inside the main body also gets a copy scoped
        // to this begin statement, so the first node outside the begin receives it too.
        flowBuilder.addPendingEdge(scope, from);
        if (scope != null && PsiTreeUtil.isAncestor(compstmt, scope, false)) {
          flowBuilder.addPendingEdge(rBodyStatement, from);
        }
      }
    });

    // The else follows the main body's end. Either way the last instruction is pending on the
    // begin statement, so it joins after the rescues.
    final RElseBlock elseBlock = rBodyStatement.getElseBlock();
    if (elseBlock != null) {
      flowBuilder.startNode(elseBlock);
      elseBlock.accept(this);
      flowBuilder.addPendingEdge(rBodyStatement, flowBuilder.prevInstruction);
    }
    else {
      flowBuilder.addPendingEdge(rBodyStatement, flowBuilder.prevInstruction);
    }

    final List<Instruction> rescueInstructions = new ArrayList<Instruction>();
    for (final RRescueBlock rescueBlock : rBodyStatement.getRescueBlocks()) {
      // Resetting to last makes each rescue start from the main body, not from the end of the
      // previous rescue.
      flowBuilder.prevInstruction = last;
      rescueInstructions.add(flowBuilder.startNode(rescueBlock));

      rescueBlock.accept(this);
      flowBuilder.addPendingEdge(rBodyStatement, flowBuilder.prevInstruction);
    }
    //process ensure block
    final REnsureBlock ensureBlock = rBodyStatement.getEnsureBlock();
    Instruction ensureInstruction = null;
    Instruction lastInstruction = null;
    if (ensureBlock != null) {
      // flowAbrupted stops the preceding block from falling into ensure directly. The ensure's end
      // is pending scoped to the ensure block itself.
      flowBuilder.flowAbrupted();
      ensureInstruction = flowBuilder.startNode(ensureBlock);
      ensureBlock.accept(this);
      lastInstruction = flowBuilder.prevInstruction;
      flowBuilder.addPendingEdge(ensureBlock, flowBuilder.prevInstruction);
    }

    final Ref<Instruction> ensureRef = new Ref<Instruction>(ensureInstruction);
    final Ref<Instruction> lastEnsureRef = new Ref<Instruction>(lastInstruction);
    //process all pending instructions to bind them to rescue blocks
    flowBuilder.processPending(new ControlFlowBuilder.PendingProcessor() {
      @Override
      public void process(final PsiElement scope, final Instruction from) {
        final PsiElement element = from.getElement();
        if (isRaise(from, element) && PsiTreeUtil.isAncestor(compstmt, element, false)) {
          for (Instruction instruction : rescueInstructions) {
            flowBuilder.addEdge(from, instruction);
          }

          if (ensureBlock != null) {
            flowBuilder.addEdge(from, ensureRef.get());
          }
        }
        else {
          if (element != null && PsiTreeUtil.isAncestor(compstmt, element, false)) {
            for (Instruction instruction : rescueInstructions) {
              flowBuilder.addEdge(from, instruction);
            }
          }

          // Without an ensure, ensureRef is null, so returns drop to the later branches and keep
          // their null scope.
          if (from instanceof ReturnInstruction && !ensureRef.isNull() && PsiTreeUtil.isAncestor(rBodyStatement, element, false)) {
            flowBuilder.addEdge(from, ensureRef.get());
            flowBuilder.addPendingEdge(null, lastEnsureRef.get());
          }
          else {
            if (ensureBlock != null && scope != ensureBlock && PsiTreeUtil.isAncestor(rBodyStatement, element, false)) {
              flowBuilder.addEdge(from, ensureRef.get());
            }
            else {
              flowBuilder.addPendingEdge(scope, from);
            }
          }
        }
      }
    });
  }

  /**
   * Also true for an instruction whose element sits inside a raise call. For raise Err, msg, the
   * raise node comes first and the read of msg is the last instruction, the one parked pending, so
   * only this parent check identifies it as a raise.
   */
  private static boolean isRaise(final Instruction from, final PsiElement element) {
    if( from instanceof RaiseInstruction ) return true;
    RCall call = PsiTreeUtil.getParentOfType( element, RCall.class );
    return (call != null)? call.getCallType() == RubyCallTypes.RAISE_CALL : false;
  }

  /**
   * The heredoc body is placed in the flow where its id appears rather than where its text sits.
   */
  @Override
  public void visitRHeredocId(final RHeredocId id) {
    final RHeredocValue value = id.getHeredocValue();
    if (value != null) {
      flowBuilder.startNode(value);
      value.acceptChildren(this);
    }
  }

  /**
   * Empty so that the heredoc body, already walked from its id, is not visited again at its
   * textual position.
   */
  @Override
  public void visitRHeredocValue(final RHeredocValue value) {
    //don't traverse it
  }

  /**
   * The lambda body is walked inline, and its end is parked pending on the lambda. Resetting
   * prevInstruction to the lambda's start makes the code after the lambda follow both the start
   * and the body's end, so the body is optional in the graph.
   */
  @Override
  public void visitRLambda(final RLambda lambda) {
    final Instruction startNode = flowBuilder.startNode( lambda );
    lambda.acceptChildren( this );
    flowBuilder.addPendingEdge( lambda, flowBuilder.prevInstruction );
    flowBuilder.prevInstruction = startNode;
  }
}
