/*
 * Walks a Ruby PSI tree and adds up ABC scores (assignments, branches, conditions) for each class
 * and method. Each visit override adds either a Type weight or a call-table weight to one of three
 * slots, multiplied by weightScale. runWeighted raises weightScale while nested children are
 * visited, so deeper code counts for more. Class and method name stacks, pushed and popped around
 * their bodies, pick the "Class#method" key for each addition. After a traversal, dumpAsIs turns
 * each key's three totals into one score.
 */
package org.jetbrains.plugins.ruby.metrics.abc;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

import gnu.trove.TObjectDoubleHashMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RConditionalStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RYieldStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElsifBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBinaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBoolBinExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RSelfAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBraceCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RColonReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RDotReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;

/**
 * Computes ABC metric scores per class and method.
 */
public class ABCMetricVisitor extends RubyRecursiveElementVisitor {

  ////////////////////////////
  // INNER CLASSES

  private enum Type {
    ALIAS(1, 2.0),
    ASSIGNMENT(0, 1.0),
    BLOCK(1, 1.0),
    BLOCK_PASS(1, 1.0),
    BRANCHING(1, 1.0),
    CONDITION(2, 1.0),
    FIXNUM(1, 0.25),
    SELF_CLASS(1, 5.0),
    SUPER(1, 1.0),
    TO_PROC_ICKY(1, 10.0),
    TO_PROC(1, 5.0),
    YIELD(1, 1.0);

    public int type; // will be index to the array. 0=A, 1=B, 2=C
    /**
     * Base amount added for one occurrence, before it is multiplied by the current weightScale.
     */
    public double weight;

    Type(int type, double weight) {
      this.type = type;
      this.weight = weight;
    }
  }

  ////////////////////////////
  // FIELDS

  private static final TObjectDoubleHashMap<String> callWeights = new TObjectDoubleHashMap<String>();
  /**
   * The tops of these two stacks choose the metrics key; when a stack is empty the key uses "main"
   * or "none" instead.
   */
  private final Stack<String> classNames = new Stack<String>();
  private final Stack<String> methodNames = new Stack<String>();
  /**
   * Maps a "Class#method" key to its A, B and C totals. Nothing clears it, so totals build up over
   * every element this instance visits.
   */
  private final Map<String, double[]> metrics = new HashMap<String, double[]>();
  /**
   * Multiplier applied to every addition. It starts at 1.0 and rises by each enclosing runWeighted
   * penalty, so the penalties of nested constructs add together.
   */
  private double weightScale = 1.0;

  ////////////////////////////
  // STATIC INITIALIZATION

  static {
    // Calls named here add their listed weight to the branch slot; any name not in the table adds
    // 1.0.
    callWeights.put("define_method", 5.0);
    callWeights.put("eval", 5.0);
    callWeights.put("module_eval", 5.0);
    callWeights.put("class_eval", 5.0);
    callWeights.put("instance_eval", 5.0);

    callWeights.put("define_method", 5.0);
    callWeights.put("define_method", 5.0);
    callWeights.put("alias_method", 2.0);
    callWeights.put("extend", 2.0);
    callWeights.put("include", 2.0);
    callWeights.put("instance_method", 2.0);
    callWeights.put("instance_methods", 2.0);
    callWeights.put("method_added", 2.0);
    callWeights.put("method_defined?", 2.0);
    callWeights.put("method_removed", 2.0);
    callWeights.put("method_undefined", 2.0);
    callWeights.put("private_class_method", 2.0);
    callWeights.put("private_instance_methods", 2.0);
    callWeights.put("private_method_defined?", 2.0);
    callWeights.put("protected_instance_methods", 2.0);
    callWeights.put("protected_method_defined?", 2.0);
    callWeights.put("public_class_method", 2.0);
    callWeights.put("public_instance_methods", 2.0);
    callWeights.put("public_method_defined?", 2.0);
    callWeights.put("remove_method", 2.0);
    callWeights.put("send", 3.0);
    callWeights.put("undef_method", 2.0);
    callWeights.put("inject", 2.0);
  }

  ////////////////////////////
  // METHODS

  @Override
  public void visitRClass(final RClass rClass) {
    // The body is visited directly rather than through the superclass visitor, so only the
    // superclass expression and the body are scored. The superclass expression is scored at double
    // weight (+1.0).
    classNames.push(rClass.getFullName());
    runWeighted(1.0, new Runnable() {
      public void run() {
        RSuperClass superClass = rClass.getPsiSuperClass();
        if (superClass != null) {
          visitRSuperClass(superClass);
        }
      }
    });
    visitRCompoundStatement(rClass.getCompoundStatement());
    classNames.pop();
  }

  @Override
  public void visitRModule(final RModule rModule) {
    classNames.push(rModule.getFullName());
    super.visitRModule(rModule);
    classNames.pop();
  }

  @Override
  public void visitRObjectClass(final RObjectClass rsClass) {
    // Adds 5.0 to the branch slot at the current scale, then scores the contents with a +0.5
    // penalty.
    addTypeWeight(Type.SELF_CLASS);
    runWeighted(0.5, new Runnable() {
      public void run() {
        ABCMetricVisitor.super.visitRObjectClass(rsClass);
      }
    });
  }

  @Override
  public void visitRMethod(final RMethod rMethod) {
    // A method nested in a class keeps the enclosing class name, so its key becomes, for example,
    // "Foo#bar".
    methodNames.push(rMethod.getName());
    super.visitRMethod(rMethod);
    methodNames.pop();
  }

  @Override
  public void visitElement(final PsiElement element) {
    // Children are visited first, so an integer's weight is added after any weight from inside it,
    // at the scale in force here.
    super.visitElement(element);

    final IElementType elementType = element.getNode().getElementType();
    if (elementType == RubyElementTypes.INTEGER) {
      final String text = element.getText();
      if (!"0".equals(text) && !"-1".equals(text)) { // don't count 0 and -1 literals
        addTypeWeight(Type.FIXNUM);
      }
    } else if (elementType == RubyElementTypes.PREDEFINED_ARGUMENT) {
      addTypeWeight(Type.ASSIGNMENT);
    }
  }

  @Override
  public void visitRCompoundStatement(final RCompoundStatement rCompoundStatement) {
    // The file's top-level statement list gets no penalty, so top-level code scores at 1.0. Any
    // other statement list, such as a method or block body, adds 0.1.
    runWeighted(rCompoundStatement.getParent() instanceof PsiFile ? 0.0 : 0.1, new Runnable() {
      public void run() {
        ABCMetricVisitor.super.visitRCompoundStatement(rCompoundStatement);
      }
    });
  }

  @Override
  public void visitRSuperClass(final RSuperClass rsc) {
    super.visitRSuperClass(rsc);
  }

  @Override
  public void visitRSingletonMethod(final RSingletonMethod rSingletonMethod) {
    methodNames.push(rSingletonMethod.getName());
    super.visitRSingletonMethod(rSingletonMethod);
    methodNames.pop();
  }

  @Override
  public void visitRCall(final RCall rCall) {
    // The table weight goes straight to the branch slot. For example, a top-level send call adds
    // 3.0 × 1.0 to "main#none", and an unlisted call adds 1.0.
    double weight = getCallWeight(rCall.getCommand());
    addWeight(Type.BRANCHING.type, weight);
    runWeighted(0.2, new Runnable() {
      public void run() {
        ABCMetricVisitor.super.visitRCall(rCall);
      }
    });
  }

  @Override
  public void visitRIfStatement(final RIfStatement ifStatement) {
    // The condition is scored at the current scale, the branches at +0.1, and the condition count
    // is added only after the scale is restored.
    super.visitRCondition(ifStatement.getCondition());
    runWeighted(0.1, new Runnable() {
      public void run() {
        visitRCompoundStatement(ifStatement.getThenBlock());
        for (RElsifBlock elsifBlock : ifStatement.getElsifBlocks()) {
          visitRElsifBlock(elsifBlock);
        }
        visitRElseBlock(ifStatement.getElseBlock());
      }
    });
    addTypeWeight(Type.CONDITION);
  }

  @Override
  public void visitRElsifBlock(final RElsifBlock rElsifBlock) {
    // From inside visitRIfStatement the scale is already raised by 0.1, so this -0.1 scores the
    // elsif condition at the same scale as the if condition. Its body is still scored at the
    // raised scale.
    runWeighted(-0.1, new Runnable() {
      public void run() {
        visitRCondition(rElsifBlock.getCondition());
      }
    });
    visitRCompoundStatement(rElsifBlock.getBody());
    addTypeWeight(Type.CONDITION);
  }

  @Override
  public void visitRRescueBlock(final RRescueBlock rRescueBlock) {
    // Each rescue clause counts as one condition, added after its contents are scored.
    super.visitRRescueBlock(rRescueBlock);
    addTypeWeight(Type.CONDITION);
  }

  @Override
  public void visitRAliasStatement(final RAliasStatement rAsRAliasStatementlias) {
    super.visitRAliasStatement(rAsRAliasStatementlias);
    addTypeWeight(Type.ALIAS);
  }

  @Override
  public void visitRYieldStatement(final RYieldStatement rYieldStatement) {
    super.visitRYieldStatement(rYieldStatement);
    addTypeWeight(Type.CONDITION);
  }

  @Override
  public void visitRConditionalStatement(final RConditionalStatement rConditionalStatement) {
    super.visitRConditionalStatement(rConditionalStatement);
    addTypeWeight(Type.CONDITION);
  }

  @Override
  public void visitRAssignmentExpression(final RAssignmentExpression rAssignmentExpression) {
    addTypeWeight(Type.ASSIGNMENT);
    super.visitRAssignmentExpression(rAssignmentExpression);
  }

  @Override
  public void visitRSelfAssignmentExpression(final RSelfAssignmentExpression rSelfAssignmentExpression) {
    addTypeWeight(Type.ASSIGNMENT);
    super.visitRSelfAssignmentExpression(rSelfAssignmentExpression);
  }

  @Override
  public void visitRBinaryExpression(final RBinaryExpression rBinaryExpression) {
    // Boolean operands get a smaller penalty (+0.1) than other binary operands (+0.2). Either way,
    // one branch is counted once the scale is restored.
    if(rBinaryExpression instanceof RBoolBinExpression)
      runWeighted(0.1, new Runnable() {
        public void run() {
          ABCMetricVisitor.super.visitRBinaryExpression(rBinaryExpression);
        }
      });
    else
      runWeighted(0.2, new Runnable() {
        public void run() {
          ABCMetricVisitor.super.visitRBinaryExpression(rBinaryExpression);
        }
      });
    addTypeWeight(Type.BRANCHING);
  }

  @Override
  public void visitRDoBlockCall(final RDoBlockCall rDoBlockCall) {
    runWeighted(0.1, new Runnable() {
      public void run() {
        ABCMetricVisitor.super.visitRDoBlockCall(rDoBlockCall);
      }
    });
  }

  @Override
  public void visitRBraceCodeBlock(final RBraceCodeBlock codeBlock) {
    runWeighted(0.1, new Runnable() {
      public void run() {
        ABCMetricVisitor.super.visitRBraceCodeBlock(codeBlock);
      }
    });
    // Each block parameter counts as one assignment at the restored scale, so a block with two
    // parameters, such as k and v, adds 2.0 at scale 1.0.
    RBlockVariables variables = codeBlock.getBlockVariables();

    if (variables != null) {
      Type weight = Type.ASSIGNMENT;
      addWeight(weight.type, weight.weight * variables.getVariables().size());
    }
  }

  @Override
  public void visitRColonReference(final RColonReference rColonReference) {
    // The reference is counted as a branch before its parts are visited, so it uses the outer
    // scale rather than the +0.2 applied to its children.
    addTypeWeight(Type.BRANCHING);
    runWeighted(0.2, new Runnable() {
      public void run() {
        ABCMetricVisitor.super.visitRColonReference(rColonReference);
      }
    });
  }

  @Override
  public void visitRDotReference(final RDotReference rDotReference) {
    addTypeWeight(Type.BRANCHING);
    runWeighted(0.2, new Runnable() {
      public void run() {
        ABCMetricVisitor.super.visitRDotReference(rDotReference);
      }
    });
  }

  ////////////////////////////
  // UTILITY METHODS

  private void addTypeWeight(Type type) {
    addWeight(type.type, type.weight);
  }

  private void addWeight(int type, double weight) {
    addWeightTo(qualifyName(getClassName(), getMethodName()), type, weight);
  }

  private void addWeightTo(String methodName, int type, double weight) {
    // The first addition for a key creates a zeroed three-slot array. The product uses weightScale
    // as it stands at the moment of the call.
    double[] weights = metrics.containsKey(methodName) ? metrics.get(methodName) : new double[3];
    weights[type] += weight * weightScale;
    metrics.put(methodName, weights);
  }

  private static double getCallWeight(String command) {
    if (callWeights.containsKey(command)) {
      return callWeights.get(command);
    }
    return 1.0;
  }

  private static String qualifyName(String className, String methodName) {
    return className + "#" + methodName;
  }

  @NotNull
  private String getMethodName() {
    return methodNames.isEmpty() ? "none" : methodNames.peek();
  }

  @NotNull
  public String getClassName() {
    return classNames.isEmpty() ? "main" : classNames.peek();
  }

  /**
   * The scale is restored by subtracting the same penalty, so nested calls unwind in order. A
   * runnable that throws would leave the scale raised.
   */
  private void runWeighted(double flogPenalty, Runnable r) {
    weightScale += flogPenalty;
    r.run();
    weightScale -= flogPenalty;
  }

  public String dumpAsIs() {
    StringBuilder builder = new StringBuilder();
    for (Map.Entry<String, double[]> entry : metrics.entrySet()) {
      double[] values = entry.getValue();
      double sumOfSquares = 0.0;
      for (double d : values) {
        sumOfSquares += d*d;
      }
      // Takes the length of the A, B, C vector and keeps one decimal. For example, {1.0, 1.1, 0}
      // gives sqrt(2.21) ≈ 1.487, which becomes 15 and then prints as "1.5"; {3, 4, 0} prints as
      // "5.0".
      long score = Math.round(Math.sqrt(sumOfSquares)*10);
      // Also writes each key followed directly by its A total to standard error.
      System.err.println(entry.getKey() + values[0]);
      builder.append(entry.getKey()).append(": ").append(score / 10).append(".").append(score % 10).append("\n");
    }
    return builder.toString();
  }
}
