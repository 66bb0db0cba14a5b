/*
 * Reports two kinds of dead code. For every scope holder, it reads the control-flow graph and
 * flags instructions that have no predecessors, except rescue blocks and rescue modifiers. For
 * every method, it looks for an earlier method in the same container that the current one silently
 * replaces. Two definitions count as the same method if they match on name, on class-method kind,
 * on parent, on the set of named-argument names and, for class methods, on full path. They must
 * also have no alias or alias_method of the earlier one between them.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.deadcode;

import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.psi.PsiElement;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RNamedArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.modifierStatements.RRescueModStatementNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RCallImpl;

public class RubyDeadCodeVisitor extends RubyInspectionVisitor {
  public RubyDeadCodeVisitor(ProblemsHolder holder) {
    super(holder);
  }

  /**
   * Returns false when no symbol can be found for the method, so unresolved methods are treated as
   * instance methods.
   */
  private static boolean isStaticMethod(@NotNull RMethod method) {
    Symbol methodSymbol = SymbolUtil.getSymbolByContainer(method);
    if (methodSymbol == null) return false;
    return methodSymbol.getType().equals(Type.CLASS_METHOD);
  }

  /**
   * Walks the parent's children forward from method1 until method2 is reached. It returns true on
   * an alias statement whose old name equals method1's name, or on a two-argument alias_method
   * call whose second argument's text equals that name.
   */
  private static boolean isThereIsAliasBetweenMethods(@NotNull RMethod method1, @NotNull PsiElement method2) {
    PsiElement parent = method1.getParent();
    int i = 0;
    while (i < parent.getChildren().length && parent.getChildren()[i] != method1) i++;
    // If method1 is not a direct child of its parent's children list, no alias search is done.
    if (i >= parent.getChildren().length) return false;
    boolean words = false;

    while (i < parent.getChildren().length) {
      if (parent.getChildren()[i] instanceof RAliasStatement) {
        RPsiElement oldNameElement = ((RAliasStatement) parent.getChildren()[i]).getPsiOldName();
        if (oldNameElement != null && oldNameElement.getText().equals(method1.getName())) {
          return true;
        }
      }
      else if (parent.getChildren()[i] instanceof RCallImpl) {
        RCallImpl callImpl = (RCallImpl)parent.getChildren()[i];
        if (callImpl.getCommand().equals("alias_method") && (callImpl.getArguments().size() == 2) && (RubyPsiUtil.getElementText(callImpl.getArguments().get(1)).equals(method1.getName()))) {
             return true;
           }
      }
      else if (parent.getChildren()[i] == method2) return words;
      i++;
    }
    return words;
  }

  @Override
  public void visitElement(PsiElement element) {
    if (element instanceof ScopeHolder) {
      Instruction[] instructions = ((ScopeHolder)element).getControlFlow().getInstructions();
      boolean[] reach = new boolean[instructions.length];
      Arrays.fill(reach, true);
      for (Instruction instruction : instructions) {
        // Any instruction with no incoming edge is marked unreachable; for example, code after a
        // return gets no predecessor and stays false here.
        if (!instruction.allPred().iterator().hasNext()) {
          reach[instruction.num()] = false;
        }
      }
      for (Instruction instruction : instructions) {
        PsiElement e = instruction.getElement();
        // Rescue blocks and rescue-modifier bodies are skipped, since they are reached only by
        // exceptions and so may have no predecessor.
        if (!reach[instruction.num()] && e != null && !(e instanceof RRescueBlock) && (RRescueModStatementNavigator.getRRescueModStatementByRescueBlock(e) == null)) {
            registerProblem(instruction.getElement(), RBundle.message("inspection.deadcode.unreachable.code"));
          }
      }
    }
    if (element instanceof RMethod) {
      RMethod method = (RMethod)element;
      RContainer container = method.getParentContainer();
      assert container != null;
      // Only RMethod structure elements of the same container are compared, in their declared
      // order.
      List<RMethod> methods = RContainerUtil.selectElementsByType(container.getStructureElements(), RMethod.class);

      boolean visitedMethodFound = false;
      // Scanning runs backwards, so once the visited method is passed, every later m was defined
      // before it. With def foo at index 0 and again at index 2, visiting index 2 flags index 0.
      for (int i = methods.size() - 1; i >= 0; i--) {
        ProgressManager.checkCanceled();
        RMethod m = methods.get(i);
        if (m == method) {
          visitedMethodFound = true;
        }
        else if (visitedMethodFound) {
          boolean staticMethod = isStaticMethod(method);
          // Requiring the same parent keeps methods in different nesting levels apart, and the
          // full-path check stops class methods on different receivers from matching.
          if (Comparing.equal(method.getName(), m.getName()) &&
              staticMethod == isStaticMethod(m) &&
              method.getParent().equals(m.getParent()) &&
              !hasDifferentNamedArguments(method, m) && (!staticMethod || method.getFullPath().equals(m.getFullPath())) && !isThereIsAliasBetweenMethods(m, method)) {
            registerProblem(m, RBundle.message("inspection.deadcode.unreachable.method"));
            // At most one earlier duplicate is reported per visited method; older copies are
            // reported when their nearer successor is visited.
            return;
          }
        }
      }
    }
  }

  private static boolean hasDifferentNamedArguments(RMethod method, RMethod m) {
    // Only named arguments take part, so def f(x) and def f(y) match, while def f(a:) and def
    // f(b:) do not.
    return !getNamedArgumentNames(method).equals(getNamedArgumentNames(m));
  }

  private static Set<String> getNamedArgumentNames(RMethod method) {
    // A TreeSet makes the comparison ignore order, so def f(a:, b:) and def f(b:, a:) give equal
    // sets.
    Set<String> namedArgumentNames = new TreeSet<String>();
    for (RArgument argument : method.getArguments()) {
      if (argument instanceof RNamedArgument) {
        namedArgumentNames.add(((RNamedArgument)argument).getNameIdentifier().getName());
      }
    }
    return namedArgumentNames;
  }
}
