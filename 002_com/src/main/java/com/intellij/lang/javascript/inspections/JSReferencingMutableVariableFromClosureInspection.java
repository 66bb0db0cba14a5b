/*
 * Reports reads, inside a function created within a loop, of a variable that the same loop
 * modifies. Each function declaration, function expression, file and embedded content is checked
 * as its own scope. validate first collects the variables declared in that scope, then walks the
 * scope's children with a stateful recursive visitor. That visitor tracks the innermost loop, the
 * collected variables written in it, whether the loop contains closures, and the enclosing
 * function. It saves and restores these fields around every loop and function, and a loop is
 * walked twice when a write is found after a closure. Reads are not reported when the closure is
 * passed to a call named each or forEach.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInsight.highlighting.ReadWriteAccessDetector;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.findUsages.JSReadWriteAccessDetector;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDoWhileStatement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSEmbeddedContent;
import com.intellij.lang.javascript.psi.JSExecutionScope;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSForInStatement;
import com.intellij.lang.javascript.psi.JSForStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSLoopStatement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.JSWhileStatement;
import com.intellij.lang.javascript.psi.resolve.ImplicitJSVariableImpl;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;

import gnu.trove.THashSet;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JSReferencingMutableVariableFromClosureInspection extends JSInspection {
  @NotNull
  public String getDisplayName() {
    String s = JSBundle.message("js.referencing.mutable.variable.from.closure.inspection.name");
    return s;
  }

  protected JSElementVisitor createVisitor(final ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      public void visitJSFunctionDeclaration(final JSFunction node) {
        validate(node);
      }

      public void visitJSFunctionExpression(final JSFunctionExpression node) {
        validate(node.getFunction());
      }

      public void visitJSFile(final JSFile file) {
        validate(file);
      }

      public void visitJSEmbeddedContent(final JSEmbeddedContent embeddedContent) {
        validate(embeddedContent);
      }

      // Each call works only with the variables declared in the given scope, and reports only
      // references that resolve to one of those declarations.
      private void validate(final JSExecutionScope scope) {
        final ResolveProcessor processor = new ResolveProcessor(null) {
          @Override
          public boolean execute(@NotNull PsiElement element, final ResolveState state) {
            // Only real variable declarations reach the base processor; parameters and implicit
            // variables are skipped, and returning true keeps the declaration walk going.
            if (element instanceof JSVariable && !(element instanceof JSParameter) && !(element instanceof ImplicitJSVariableImpl)) {
              return super.execute(element, state);
            }
            return true;
          }
        };
        processor.setLocalResolve(true);
        scope.processDeclarations(processor, ResolveState.initial(), scope.getFirstChild(), scope);
        final List<PsiElement> results = processor.getResults();

        // With no result list there are no variables to match against, so the scope is skipped.
        if (results == null) return;

        // usedNames is a cheap text pre-filter, so only references with a matching name are
        // resolved; usedVars then confirms that the resolved target is one of this scope's
        // declarations.
        final Set<String> usedNames = new THashSet<String>();
        final Set<PsiElement> usedVars = new THashSet<PsiElement>();

        for (PsiElement element : results) {
          String name = ResolveProcessor.getName(element);
          if (name == null) continue;
          usedNames.add(name);
          usedVars.add(element);
        }

        // We have no control flow, so we enumerate all loop statements and hope functions are inner ones and not from invoked
        // function arguments
        scope.acceptChildren(new JSRecursiveElementVisitor() {
          // Walk state, each field restored after the loop or function that changes it: the
          // innermost loop, collected variables written so far in it (null until the first),
          // whether a function was entered inside it, whether a write calls for a second pass, and
          // the innermost non-immediate function (null at the scope's own level).
          private JSLoopStatement myLoopStatement;
          private Set<PsiElement> changedInCurrentLoop;
          private boolean hasClosuresInLoop;
          private boolean shouldRescanFunctions;
          private JSFunction myFunction;

          @Override
          public void visitJSReferenceExpression(final JSReferenceExpression node) {
            // Only unqualified names can refer to the collected variables; a qualified `a.i` is
            // not matched, though its children are still visited by the super call at the end.
            if (node.getQualifier() == null) {
              String referencedName = node.getReferencedName();
              if (referencedName != null && usedNames.contains(referencedName)) {
                PsiElement resolve = node.resolve();
                if (resolve != null && usedVars.contains(resolve) && myLoopStatement != null) {
                  final ReadWriteAccessDetector.Access access = JSReadWriteAccessDetector.ourInstance.getExpressionAccess(node);
                  // A write or read-write such as `i++` or `i = 0` counts as a change only in the
                  // loop's own code, not inside a nested function.
                  if (access != ReadWriteAccessDetector.Access.Read && myFunction == null) {
                    addChangedNode(resolve);
                  }
                  // The reported case: a plain read, inside a nested function within a loop that
                  // has closures, of a variable already marked as changed in this loop.
                  if (myFunction != scope && myFunction != null && hasClosuresInLoop &&
                      access == ReadWriteAccessDetector.Access.Read && changedInCurrentLoop != null &&
                      changedInCurrentLoop.contains(resolve)) {
                    // Clearing the flag means a further pass is requested only if another change
                    // is recorded after this match.
                    shouldRescanFunctions = false;
                    boolean closureJustForIteration = false;
                    PsiElement element = myFunction.getParent();
                    // Walks from the function up to the argument list, then the call, then the
                    // callee name, so `list.forEach(function(x){...})` is exempt while
                    // `fs.push(function(){...})` is reported.
                    if (element instanceof JSArgumentList) {
                      element = element.getParent();
                      if (element instanceof JSCallExpression) {
                        element = ((JSCallExpression)element).getMethodExpression();
                        if (element instanceof JSReferenceExpression) {
                          final String calledFunName = ((JSReferenceExpression)element).getReferencedName();
                          closureJustForIteration =
                            "each".equals(calledFunName) ||
                            "forEach".equals(calledFunName)
                          ;
                        }
                      }
                    }
                    if (!closureJustForIteration) {
                      holder.registerProblem(
                        node,
                        JSBundle.message("javascript.mutable.variable.accessible.from.closure"),
                        new LocalQuickFix[0]
                      );
                    }
                  }
                }
              }
            }
            super.visitJSReferenceExpression(node);
          }

          // Creates the set lazily and requests a rescan, because a closure earlier in the loop
          // body may read the variable and was visited before the change was known.
          private void addChangedNode(PsiElement resolve) {
            if (changedInCurrentLoop == null) {
              changedInCurrentLoop = new THashSet<PsiElement>(2);
            }
            changedInCurrentLoop.add(resolve);
            shouldRescanFunctions = true;
          }

          public void visitJSVariable(final JSVariable node) {
            final String name = node.getName();
            // A declaration inside a loop, such as `var x = ...`, counts as a change; parameters
            // and declarations for which isLocal() returns true are excluded.
            if (name != null && usedNames.contains(name) && myLoopStatement != null && !(node instanceof JSParameter) && !node.isLocal()) {
              addChangedNode(node);
            }
            super.visitJSVariable(node);
          }

          @Override
          public void visitJSWhileStatement(final JSWhileStatement node) {
            proceedWithLoop(node);
          }

          @Override
          public void visitJSForInStatement(final JSForInStatement node) {
            proceedWithLoop(node);
          }

          @Override
          public void visitJSForStatement(final JSForStatement node) {
            proceedWithLoop(node);
          }

          @Override
          public void visitJSDoWhileStatement(final JSDoWhileStatement node) {
            proceedWithLoop(node);
          }

          public void visitJSFunctionExpression(final JSFunctionExpression node) {
            // An immediately invoked function expression is walked as the loop's own code with
            // myFunction left as it was, so it is not treated as a new closure.
            if (immediatelyCalled(node)) {
              // invoked right away so variables are not changing
              super.visitJSFunctionExpression(node);
              return;
            }
            proceedWithFunction(node);
          }

          private boolean immediatelyCalled(PsiElement node) {
            PsiElement parent = node.getParent();
            // Parentheses are skipped so that `(function(){})()` counts; the function, or its
            // parentheses, must be the callee of the call, not one of its arguments.
            while (parent instanceof JSParenthesizedExpression) {
              node = parent;
              parent = node.getParent();
            }
            if (parent instanceof JSCallExpression && ((JSCallExpression)parent).getMethodExpression() == node) {
              return true;
            }
            return false;
          }

          // Function declarations are always treated as closures, whether or not they are called
          // right away.
          public void visitJSFunctionDeclaration(final JSFunction node) {
            proceedWithFunction(node);
          }

          private void proceedWithFunction(final JSFunction node) {
            final JSFunction prev = myFunction;
            myFunction = node;
            // A function entered while inside a loop marks that loop as having closures;
            // visitJSElement then descends into the function's children.
            if (myLoopStatement != null) {
              hasClosuresInLoop = true;
            }
            visitJSElement(node);
            myFunction = prev;
          }

          private void proceedWithLoop(final JSLoopStatement node) {
            // An inner loop starts with a copy of the outer loop's changes, so reads of variables
            // changed earlier in the outer loop are still caught; its own additions are dropped
            // when the outer set is put back on exit.
            final Set<PsiElement> changed = changedInCurrentLoop;
            changedInCurrentLoop = null;
            if (changed != null) {
              changedInCurrentLoop = new THashSet<PsiElement>(changed);
            }

            final JSLoopStatement prev = myLoopStatement;
            myLoopStatement = node;
            boolean prevHasClosuresInLoop = hasClosuresInLoop;
            boolean prevShouldRescanFunctions = shouldRescanFunctions;
            // hasClosuresInLoop starts fresh for each loop, while shouldRescanFunctions carries
            // over from the enclosing state.
            hasClosuresInLoop = false;

            visitJSStatement(node);
            // In `while (c) { fs.push(function(){ return x; }); x++; }` the first pass reaches the
            // closure's read before `x++` marks x as changed, so nothing is reported. `x++` sets
            // the rescan flag and the closure has already set hasClosuresInLoop, so a second pass,
            // starting with x in the set, reports the read.
            if (shouldRescanFunctions && hasClosuresInLoop) {
              visitJSStatement(node);
            }
            myLoopStatement = prev;
            changedInCurrentLoop = changed;
            hasClosuresInLoop = prevHasClosuresInLoop;
            shouldRescanFunctions = prevShouldRescanFunctions;
          }
        }
        );
      }
    };
  }
}
