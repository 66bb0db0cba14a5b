/*
 * Reports uses of a for-in loop's key variable inside the loop body when no guarding
 * hasOwnProperty check can be found for them. The outer visitor skips for-each loops, loops over
 * Object.keys(...) and collections whose resolved type is flash.utils.Dictionary. For any other
 * loop it walks the body with a recursive visitor that keeps a stack of enclosing if statements
 * and flags recording guards found so far. Each unqualified reference to the key name is tested
 * against those flags and the stacked ifs, and is registered as a problem if none of them
 * qualifies. hasNecessaryCheck both answers that test and, as a side effect, sets the flags that
 * cover later references; visitJSStatement scopes them.
 */
package com.intellij.lang.javascript.inspections;

import com.intellij.codeInsight.PsiEquivalenceUtil;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.index.JSSymbolUtil;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSBinaryExpression;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSContinueStatement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSForInStatement;
import com.intellij.lang.javascript.psi.JSIfStatement;
import com.intellij.lang.javascript.psi.JSIndexedPropertyAccessExpression;
import com.intellij.lang.javascript.psi.JSPrefixExpression;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.JSThisExpression;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.util.ControlFlowUtils;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.SmartList;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class JSUnfilteredForInLoopInspection extends JSInspection {
  /**
   * Method name looked for in guard conditions, whether called directly on the collection or
   * through Object.prototype.hasOwnProperty.call.
   */
  @NonNls private static final String HAS_OWN_PROPERTY = "hasOwnProperty";


  @NotNull
  public String getDisplayName() {
    return JSBundle.message("js.unfiltered.for.in.loop.inspection.name");
  }

  @Override
  protected JSElementVisitor createVisitor(ProblemsHolder holder, LocalInspectionToolSession session) {
    return new JSElementVisitor() {
      @Override
      public void visitJSForInStatement(final JSForInStatement forInStatement) {
        // For-each loops are not checked at all, but their children are still visited so nested
        // loops get inspected.
        if (forInStatement.isForEach()) {
          super.visitJSForInStatement(forInStatement);
          return;
        }

        JSExpression collection = forInStatement.getCollectionExpression();

        // Cleared only for a call whose callee is named keys and is qualified by a reference whose
        // text is exactly Object, e.g. for (k in Object.keys(o)).
        boolean hasPossibleIterationProblem = true;

        if (collection instanceof JSCallExpression) {
          final JSExpression methodExpression = ((JSCallExpression) collection).getMethodExpression();

          if (methodExpression instanceof JSReferenceExpression && "keys".equals(((JSReferenceExpression)methodExpression).getReferencedName())) {
            final  JSExpression qualifier = ((JSReferenceExpression)methodExpression).getQualifier();

            if (qualifier instanceof JSReferenceExpression &&
                "Object".equals(qualifier.getText())) {
              hasPossibleIterationProblem = false;
            }
          }
        }
        // The key name comes from the first declared variable in for (var k in o), or from the
        // variable expression in for (k in o). It stays null if a declaration has no variables,
        // and then the body is not checked.
        PsiElement propertyName = null;
        final JSVarStatement declarationStatement = forInStatement.getDeclarationStatement();
        if (declarationStatement != null) {
          final JSVariable[] variables = declarationStatement.getVariables();
          if (variables.length > 0) {
            propertyName = variables[0].getNameIdentifier();
          }
        } else {
          propertyName = forInStatement.getVariableExpression();
        }

        if (hasPossibleIterationProblem && propertyName != null && collection != null) {
          boolean forInHasNoProblemDueToCollectionType = false;
          String expressionType = JSResolveUtil.getQualifiedExpressionType(collection, collection.getContainingFile());

          if ("flash.utils.Dictionary".equals(expressionType)) {
            forInHasNoProblemDueToCollectionType = true;
          }

          final JSStatement body = forInStatement.getBody();
          if (!forInHasNoProblemDueToCollectionType && body != null) {
            // Final copy so that the anonymous visitor's initializer can read it.
            final PsiElement propertyNameElement = propertyName;

            body.accept(new JSRecursiveElementVisitor() {
              // Stack of the if statements enclosing the node currently being visited. Pushed and
              // popped in visitJSIfStatement.
              final List<JSIfStatement> conditionals = new SmartList<JSIfStatement>();
              // Set when a negated guard's then branch cannot fall through, or is a continue of
              // this loop. After that, every later reference in the body counts as checked.
              // Nothing resets it.
              boolean definitivelyFiltered;
              // Set when a positive guard's then branch may complete normally. visitJSStatement
              // keeps it live only until that branch, recorded in the next field, has been
              // visited.
              boolean definitivelyFilteredInIf;
              JSStatement definitivelyFilteredInIfBlock;
              private String propertyNameText;

              {
                // References are matched to the key by text, not by resolution.
                propertyNameText = propertyNameElement.getText();
              }

              @Override
              public void visitJSReferenceExpression(JSReferenceExpression node) {
                // Qualified references such as o.k are ignored. So are references whose parent is
                // a binary or prefix expression, so k in a comparison or in !k is never reported.
                if (node.getQualifier() == null && propertyNameText.equals(node.getReferencedName())) {
                  final PsiElement parent = node.getParent();
                  if (!(parent instanceof JSBinaryExpression) && !(parent instanceof JSPrefixExpression)) {
                    // The reference inside a guard's own condition is also accepted, because its
                    // if is already on the stack when the condition is visited.
                    boolean hasProperCheck = definitivelyFiltered || definitivelyFilteredInIf;

                    if (!hasProperCheck) {
                      // Each enclosing if is tried, innermost last. A match may also set the flags
                      // as a side effect.
                      for (JSIfStatement ifStatement : conditionals) {
                        if (hasNecessaryCheck(ifStatement, node, propertyNameText)) {
                          hasProperCheck = true;
                          break;
                        }
                      }
                    }

                    if (!hasProperCheck) {
                      holder.registerProblem(node, JSBundle.message("javascript.unfiltered.for.in.loop"));
                    }
                  }
                }
                super.visitJSReferenceExpression(node);
              }

              // For a condition joined by || or &&, only one operand is examined. It is the left
              // operand, except for && when the left operand is not a call, in which case the
              // right operand is used. For &&, negation is not unwrapped. Example: in
              // !o.hasOwnProperty(k) || x, the left operand is used and its ! may be unwrapped.
              private boolean hasNecessaryCheck(JSIfStatement ifStatement, PsiElement context, String propertyNameText) {
                boolean hasNecessaryCheck = false;
                boolean negatedCondition = false;
                JSExpression condition = ifStatement.getCondition();
                boolean expectNegation = true;

                if (condition instanceof JSBinaryExpression) {
                  final JSBinaryExpression binaryExpression = (JSBinaryExpression)condition;
                  IElementType type = binaryExpression.getOperationSign();

                  if (type == JSTokenTypes.OROR || type == JSTokenTypes.ANDAND) {
                    condition = binaryExpression.getLOperand();
                    if (type == JSTokenTypes.ANDAND) {
                      expectNegation = false;
                      if (!(condition instanceof JSCallExpression)) {
                        condition = binaryExpression.getROperand();
                      }
                    }
                  }
                }
                // The ! is stripped only when context lies inside the negated expression, i.e. for
                // the key reference in the guard itself. A reference inside the then branch of if
                // (!o.hasOwnProperty(k)) leaves the condition as a prefix expression, matches no
                // call and is reported.
                if (expectNegation &&
                    condition instanceof JSPrefixExpression &&
                    ((JSPrefixExpression)condition).getOperationSign() == JSTokenTypes.EXCL &&
                    PsiTreeUtil.findCommonParent(context, condition) == condition) {

                  condition = ((JSPrefixExpression)condition).getExpression();
                  negatedCondition = true;
                }

                if (condition instanceof JSCallExpression) {
                  final JSExpression methodExpression = ((JSCallExpression) condition).getMethodExpression();
                  if (methodExpression instanceof JSReferenceExpression) {
                    JSReferenceExpression calledMethod = (JSReferenceExpression)methodExpression;
                    final String referencedName = calledMethod.getReferencedName();

                    final JSArgumentList argumentList = ((JSCallExpression) condition).getArgumentList();
                    JSExpression[] arguments = argumentList != null ? argumentList.getArguments() : JSExpression.EMPTY_ARRAY;
                    // Form Object.prototype.hasOwnProperty.call(o, k). It needs exactly two
                    // arguments, the second textually equal to the key and the first matching the
                    // collection.
                    if ("call".equals(referencedName)) {
                      if (arguments.length == 2 && propertyNameText.equals(arguments[1].getText()) && isProperCollectionIteration(arguments[0])) {
                        JSExpression qualifier = calledMethod.getQualifier();

                        if (qualifier instanceof JSReferenceExpression) {
                          qualifier = JSSymbolUtil.findReferenceExpressionUsedForClassExtending((JSReferenceExpression)qualifier);
                        }
                        // The qualifier chain is compared by referenced names only:
                        // hasOwnProperty, then prototype, then Object.
                        if (qualifier instanceof JSReferenceExpression &&
                            HAS_OWN_PROPERTY.equals(((JSReferenceExpression)qualifier).getReferencedName())
                           ) {
                          JSExpression prototypeExpression = ((JSReferenceExpression)qualifier).getQualifier();

                          if (prototypeExpression instanceof JSReferenceExpression &&
                              "prototype".equals(((JSReferenceExpression)prototypeExpression).getReferencedName())) {
                            JSExpression objectExpression = ((JSReferenceExpression)prototypeExpression).getQualifier();

                            if (objectExpression instanceof JSReferenceExpression &&
                                "Object".equals(((JSReferenceExpression)objectExpression).getReferencedName())) {
                              hasNecessaryCheck = true;
                            }
                          }
                        }
                      }
                    } else if (HAS_OWN_PROPERTY.equals(referencedName)) {
                      // Form o.hasOwnProperty(k) or this.hasOwnProperty(k), with exactly one
                      // argument textually equal to the key.
                      if (arguments.length == 1 &&
                          propertyNameText.equals(arguments[0].getText())) {
                        JSExpression qualifier = calledMethod.getQualifier();

                        if (isReference(qualifier) || qualifier instanceof JSThisExpression) {
                          if (isProperCollectionIteration(qualifier)) {
                            hasNecessaryCheck = true;
                          }
                        }
                      }
                    }
                  }
                }

                // A negated guard counts for the rest of the body only if its then branch cannot
                // fall through, e.g. if (!o.hasOwnProperty(k)) continue;. A continue of an outer
                // loop does not count.
                if (hasNecessaryCheck) {
                  final JSStatement then = ifStatement.getThen();

                  if (negatedCondition) {
                    if ((then instanceof JSBlockStatement && !ControlFlowUtils.blockMayCompleteNormally((JSBlockStatement)then)) ||
                        (then instanceof JSContinueStatement && ((JSContinueStatement)then).getStatementToContinue() == forInStatement)){
                      definitivelyFiltered = true;
                    }
                  } else {
                    // A non-block then branch is tested with the statement form of the
                    // control-flow check.
                    boolean statementMayCompleteNormally = then instanceof JSBlockStatement ?
                                                           ControlFlowUtils.blockMayCompleteNormally((JSBlockStatement)then) :
                                                           ControlFlowUtils.statementMayCompleteNormally(then);
                    if (statementMayCompleteNormally) {
                      definitivelyFilteredInIf = true;
                      definitivelyFilteredInIfBlock = then;
                    }
                  }
                }
                return hasNecessaryCheck;
              }

              private boolean isProperCollectionIteration(JSExpression qualifier) {
                // When the collection is not a reference, any qualifier is accepted. Otherwise the
                // qualifier must be PSI-equivalent to it. For example, for (k in a.b) accepts
                // a.b.hasOwnProperty(k) but not c.hasOwnProperty(k).
                return !isReference(collection) || PsiEquivalenceUtil.areElementsEquivalent(collection, qualifier);
              }

              private boolean isReference(JSExpression collection) {
                return collection instanceof JSReferenceExpression || collection instanceof JSIndexedPropertyAccessExpression;
              }

              @Override
              public void visitJSIfStatement(JSIfStatement node) {
                // The pop after visiting the children keeps the stack limited to ancestors of the
                // current node.
                conditionals.add(node);
                super.visitJSIfStatement(node);
                conditionals.remove(conditionals.size() - 1);
              }

              @Override
              public void visitJSStatement(JSStatement node) {
                // Saves the flag state before visiting children and restores it afterwards, so a
                // flag set inside one statement does not leak to its siblings. If the statement
                // just visited is the recorded then branch, the flag is cleared instead. The net
                // effect is that the flag covers the guard's condition through the end of its then
                // branch.
                boolean definitivelyFilteredInIf = this.definitivelyFilteredInIf;
                JSStatement definitivelyFilteredInIfBlock = this.definitivelyFilteredInIfBlock;
                super.visitJSStatement(node);

                if (definitivelyFilteredInIf && node == definitivelyFilteredInIfBlock) {
                  this.definitivelyFilteredInIf = false;
                  this.definitivelyFilteredInIfBlock = null;
                } else {
                  this.definitivelyFilteredInIf = definitivelyFilteredInIf;
                  this.definitivelyFilteredInIfBlock = definitivelyFilteredInIfBlock;
                }
              }
            });
          }
        }

        // Visits the loop's children so that nested loops are also inspected.
        super.visitJSForInStatement(forInStatement);
      }
    };
  }
}
