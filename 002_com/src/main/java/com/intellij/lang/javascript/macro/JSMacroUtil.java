/*
 * Reads the PSI element at a template's start offset and collects the named JavaScript
 * declarations visible from there. getNamedElementsVisibleAt walks from that element up through
 * its parents. At each function, and at the file, it adds the function's parameters and then the
 * declarations that collectDeclarations finds under that scope. Results come innermost scope
 * first, and the walk ends at the first file it reaches.
 */
package com.intellij.lang.javascript.macro;

import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.ArrayList;
import java.util.List;

/** What live template macros of JavaScript read from the place of the template. */
public class JSMacroUtil {
  /** The leaf at the template's offset, or null. */
  public static PsiElement getElementFromContext(ExpressionContext context) {
    return context == null ? null : context.getPsiElementAtStartOffset();
  }

  /** The variables, parameters and functions declared in the scopes around the template's place. */
  public static JSNamedElement[] getNamedElementsVisibleAt(ExpressionContext context) {
    // Functions are included by default.
    return getNamedElementsVisibleAt(context, true);
  }

  /**
   * The variables and parameters declared in the scopes around the template's place (a function's own variables,
   * not those of functions inside it), and the functions declared there when includeFunctions is set.
   */
  public static JSNamedElement[] getNamedElementsVisibleAt(ExpressionContext context, boolean includeFunctions) {
    List<JSNamedElement> result = new ArrayList<JSNamedElement>();
    PsiElement place = getElementFromContext(context);
    for (PsiElement scope = place; scope != null; scope = scope.getParent()) {
      if (scope instanceof JSFunction || scope instanceof PsiFile) {
        if (scope instanceof JSFunction) {
          JSParameter[] parameters = ((JSFunction)scope).getParameters();
          if (parameters != null) {
            for (JSParameter parameter : parameters) result.add(parameter);
          }
        }
        collectDeclarations(scope, includeFunctions, result);
      }
      // Stops at the file, so nothing above it is ever read.
      if (scope instanceof PsiFile) break;
    }
    // Gives an empty array when the context is null or has no element at its offset.
    return result.toArray(new JSNamedElement[result.size()]);
  }

  private static void collectDeclarations(PsiElement scope, boolean includeFunctions, List<JSNamedElement> result) {
    for (PsiElement child = scope.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof JSFunction) {
        // Never descends into a nested function, so its locals stay out. Only named functions are
        // added; anonymous ones are skipped along with their contents.
        if (includeFunctions && ((JSFunction)child).getName() != null) result.add((JSFunction)child);
        continue;
      }
      // Parameters are left out here because they come from getParameters, and the contains check
      // keeps any variable from being added twice.
      if (child instanceof JSVariable && !(child instanceof JSParameter) && !result.contains(child)) {
        result.add((JSVariable)child);
      }
      // Recurses into every non-function child, variables included, so declarations nested in
      // blocks and statements are found.
      collectDeclarations(child, includeFunctions, result);
    }
  }
}
