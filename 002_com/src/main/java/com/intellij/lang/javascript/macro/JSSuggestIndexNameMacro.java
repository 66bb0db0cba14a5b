/*
 * Template macro that proposes a one-letter loop index name that no visible element already uses.
 * calculateResult collects the named elements visible at the template location. It then drops
 * local variables declared in blocks or loops that do not enclose that location. Finally it
 * returns the first letter from 'i' to 'z' that no remaining element has as its whole name.
 */
package com.intellij.lang.javascript.macro;

import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Macro;
import com.intellij.codeInsight.template.Result;
import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.codeInsight.template.TextResult;
import com.intellij.lang.javascript.ActionScriptCodeContextType;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JavaScriptCodeContextType;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSLoopStatement;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JSSuggestIndexNameMacro extends Macro {
  public String getName() {
    return "jsSuggestIndexName";
  }

  public String getPresentableName() {
    return JSBundle.message("macro.js.suggest.index.name");
  }

  public Result calculateResult(@NotNull final Expression[] params, final ExpressionContext context) {
    // The macro takes no arguments, and passing any makes it produce no result.
    if (params.length != 0) return null;
    final PsiElement place = JSMacroUtil.getElementFromContext(context);
    JSNamedElement[] vars = JSMacroUtil.getNamedElementsVisibleAt(context);
    vars = removeNonConflictingLocalVars(vars, place);
    // Example: if the visible names are i, j and index, the letters 'i' and 'j' are skipped and
    // "k" is returned. Only names of exactly one character block a letter.
    letterLoop:
    for (char letter = 'i'; letter <= 'z'; letter++) {
      for (JSNamedElement var : vars) {
        String name = var.getName();
        if (name != null && name.length() == 1 && name.charAt(0) == letter) continue letterLoop;
      }
      return new TextResult(String.valueOf(letter));
    }
    // This is reached only when all 18 letters from i to z are taken.
    return null;
  }

  /**
   * A JSVariable is dropped when its grandparent is a block or loop statement that does not
   * contain place, so names from sibling blocks or other loops can be reused. Every other element
   * is kept as a conflict. The call assumes each JSVariable has a parent.
   */
  private static JSNamedElement[] removeNonConflictingLocalVars(JSNamedElement[] vars, final PsiElement place) {
    final List<JSNamedElement> result = new ArrayList<JSNamedElement>(vars.length);
    for (JSNamedElement var: vars) {
      boolean noConflict = false;
      if (var instanceof JSVariable) {
        final PsiElement varParentParent = var.getParent().getParent();
        if (varParentParent instanceof JSBlockStatement || varParentParent instanceof JSLoopStatement) {
          // The false argument makes the check non-strict, so place equal to the block itself
          // still counts as inside it.
          if (!PsiTreeUtil.isAncestor(varParentParent, place, false)) {
            noConflict = true;
          }
        }
      }
      if (!noConflict) {
        result.add(var);
      }
    }
    return result.toArray(new JSNamedElement[result.size()]);
  }

  public boolean isAcceptableInContext(final TemplateContextType context) {
    return context instanceof JavaScriptCodeContextType || context instanceof ActionScriptCodeContextType;
  }
}
