/*
 * Maps a JavaScript element to the node that its documentation comment would stand in front of.
 * This lets a comment written before "var f = function(){}" or "a.b = function(){}" be found for
 * the function. The climb goes at most to the enclosing statement, and otherwise falls back to the
 * element itself.
 */
package com.intellij.lang.javascript.documentation;

import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpressionStatement;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.psi.PsiElement;

/** Documentation of JavaScript elements: where their documentation comments stand. */
public class JSDocumentationProvider {
  /**
   * The element in front of which the documentation comment of element stands: for a function expression the
   * property, variable or assignment statement that names it; for the first variable of a var statement, and for
   * the definition of an assignment statement, that statement; else the element itself.
   */
  public static PsiElement findElementForWhichPreviousCommentWillBeSearched(PsiElement element) {
    if (element == null) return null;
    PsiElement parent = element.getParent();
    if (element instanceof JSFunctionExpression) {
      if (parent instanceof JSProperty) return parent;
      // A function held in a variable continues as that variable, so the var-statement check below
      // decides for it.
      if (parent instanceof JSVariable) {
        element = parent;
        parent = element.getParent();
      }
      else if (parent instanceof JSAssignmentExpression) {
        PsiElement statement = parent.getParent();
        // An assignment with no expression statement around it, as inside a larger expression, is
        // its own anchor.
        return statement instanceof JSExpressionStatement ? statement : parent;
      }
    }
    if (element instanceof JSVariable && parent instanceof JSVarStatement) {
      // Skips the var keyword and any other child that is not a variable, to reach the first
      // declared variable.
      PsiElement first = parent.getFirstChild();
      while (first != null && !(first instanceof JSVariable)) first = first.getNextSibling();
      // Only the first variable takes the statement's comment: in "var a = 1, b = 2" a gives the
      // statement, while b stays itself.
      return first == element ? parent : element;
    }
    if (element instanceof JSDefinitionExpression && parent instanceof JSAssignmentExpression) {
      PsiElement statement = parent.getParent();
      if (statement instanceof JSExpressionStatement) return statement;
    }
    return element;
  }
}
