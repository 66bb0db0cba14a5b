/*
 * Infers a function's return type from the types of the values its return statements give. A
 * depth-first walk collects those types and does not enter nested functions.
 */
package com.intellij.lang.javascript.inspections.actionscript;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSReturnStatement;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.LinkedHashSet;
import java.util.Set;

/** Declarations without a type: what their type is, judged from how they are used. */
public class JSUntypedDeclarationInspection {
  /**
   * The type a function returns, judged from its own return statements (not those of functions inside it):
   * "void" when none returns a value, the type when all values have the same one, "*" when they differ, and null
   * when the type of some value is not known.
   */
  public static String detectTypeFromUsage(JSFunction function, PsiFile file) {
    Set<String> types = new LinkedHashSet<String>();
    // A single value of unknown type makes the whole answer null.
    if (!collectReturnTypes(function, function, file, types)) return null;
    if (types.isEmpty()) return "void";
    // Two returns both of type int give "int"; an int and a String give "*"; a bare return; adds
    // nothing.
    return types.size() == 1 ? types.iterator().next() : "*";
  }

  private static boolean collectReturnTypes(PsiElement element, JSFunction function, PsiFile file, Set<String> types) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      // Nested functions keep their own returns out of the set; the function itself is the
      // starting element, so the second check only guards against meeting it again.
      if (child instanceof JSFunction && child != function) continue;
      if (child instanceof JSReturnStatement) {
        JSExpression expression = ((JSReturnStatement)child).getExpression();
        if (expression != null) {
          String type = JSResolveUtil.getExpressionType(expression, file);
          if (type == null) return false;
          types.add(type);
        }
      }
      else if (!collectReturnTypes(child, function, file, types)) {
        return false;
      }
    }
    return true;
  }
}
