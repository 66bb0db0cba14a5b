/*
 * Answers questions about how one JavaScript variable is used inside a context element by walking
 * the PSI tree below it. Each public method passes a Check to find, which visits the context and
 * all its descendants depth-first and stops at the first element the check accepts. The checks
 * look only at direct operands, arguments or elements. refersTo decides whether one of those is
 * the variable, first by resolving the reference and otherwise by its unqualified name.
 */
package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSArrayLiteralExpression;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.psi.PsiElement;

/** How a variable is used within a piece of code: assigned, copied, returned, passed on or put in an array literal. */
public class VariableAccessUtil {
  /** Whether an assignment in context has the variable on its left. */
  public static boolean variableIsAssigned(JSVariable variable, JSElement context) {
    return find(context, variable, new Check() {
      public boolean matches(PsiElement element, JSVariable variable) {
        // Only the whole left operand counts: `a = 1` matches variable a, while `a.b = 1` and
        // `x[a] = 1` do not.
        return element instanceof JSAssignmentExpression && refersTo(((JSAssignmentExpression)element).getLOperand(), variable);
      }
    });
  }

  /** Whether the variable's value is copied in context: it is the right side of an assignment or another variable's initializer. */
  public static boolean variableIsAssignedFrom(JSVariable variable, JSElement context) {
    return find(context, variable, new Check() {
      public boolean matches(PsiElement element, JSVariable variable) {
        if (element instanceof JSAssignmentExpression) return refersTo(((JSAssignmentExpression)element).getROperand(), variable);
        // The variable's own declaration is excluded, so `var a = a` inside context is not taken
        // as a copy. For other variables, `var b = a` matches but `var b = a + 1` does not, since
        // the initializer must be the reference itself.
        return element instanceof JSVariable && element != variable && refersTo(((JSVariable)element).getInitializer(), variable);
      }
    });
  }

  /** Whether a return statement in context returns the variable. */
  public static boolean variableIsReturned(JSVariable variable, JSElement context) {
    return find(context, variable, new Check() {
      public boolean matches(PsiElement element, JSVariable variable) {
        // refersTo rejects a null expression, so a return without a value never matches.
        return element instanceof JSReturnStatement && refersTo(((JSReturnStatement)element).getExpression(), variable);
      }
    });
  }

  /** Whether a call in context has the variable as one of its arguments. */
  public static boolean variableIsPassedAsMethodArgument(JSVariable variable, JSElement context) {
    return find(context, variable, new Check() {
      public boolean matches(PsiElement element, JSVariable variable) {
        if (!(element instanceof JSCallExpression)) return false;
        JSArgumentList argumentList = ((JSCallExpression)element).getArgumentList();
        // A call without an argument list never matches; `f(a)` matches, while `f(a.b)` and `f(a +
        // 1)` do not.
        return argumentList != null && anyRefersTo(argumentList.getArguments(), variable);
      }
    });
  }

  /** Whether an array literal in context has the variable as one of its elements. */
  public static boolean variableIsUsedInArrayLiteral(JSVariable variable, JSElement context) {
    return find(context, variable, new Check() {
      public boolean matches(PsiElement element, JSVariable variable) {
        // `[a, b]` matches variable a, and a nested `[[a]]` matches through its inner literal,
        // since find visits that literal too.
        return element instanceof JSArrayLiteralExpression && anyRefersTo(((JSArrayLiteralExpression)element).getExpressions(), variable);
      }
    });
  }

  /**
   * The one question asked of each element that find visits; the variable is passed along, so the
   * anonymous checks need no captured state.
   */
  private interface Check {
    boolean matches(PsiElement element, JSVariable variable);
  }

  private static boolean find(PsiElement element, JSVariable variable, Check check) {
    // A null context, or a null child, simply finds nothing.
    if (element == null) return false;
    // The element is tested before its children, so a match at the context itself ends the walk at
    // once.
    if (check.matches(element, variable)) return true;
    // Children are reached through first child and next sibling, so whitespace and comment nodes
    // are visited too; they match no check.
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (find(child, variable, check)) return true;
    }
    return false;
  }

  private static boolean anyRefersTo(JSExpression[] expressions, JSVariable variable) {
    // A null array, like an empty one, means that no element refers to the variable.
    if (expressions == null) return false;
    for (JSExpression expression : expressions) {
      if (refersTo(expression, variable)) return true;
    }
    return false;
  }

  /**
   * Whether the expression (inside parentheses, or the target of a definition) is a reference to the variable: one
   * that resolves to it, or, when it does not resolve, an unqualified one of its name.
   */
  private static boolean refersTo(JSExpression expression, JSVariable variable) {
    while (expression instanceof JSParenthesizedExpression) expression = ((JSParenthesizedExpression)expression).getInnerExpression();
    // A definition expression holds the reference it defines, so it is unwrapped to reach that
    // reference.
    if (expression instanceof JSDefinitionExpression) expression = ((JSDefinitionExpression)expression).getExpression();
    if (!(expression instanceof JSReferenceExpression)) return false;
    JSReferenceExpression reference = (JSReferenceExpression)expression;
    PsiElement resolved = reference.resolve();
    // Once a reference resolves, only identity counts: a same-named variable in another scope is
    // not the one asked about.
    if (resolved != null) return resolved == variable;
    String name = variable.getName();
    // For an unresolved reference, `a` matches variable a but `obj.a` does not; a variable without
    // a name matches nothing.
    return reference.getQualifier() == null && name != null && name.equals(reference.getReferencedName());
  }
}
