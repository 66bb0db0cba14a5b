/*
 * Reuses the JavaScript parentheses surrounder, but builds the wrapping node by parsing its
 * template text as CoffeeScript instead of JavaScript.
 */
package org.bralarex.refactoring.surround;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.surroundWith.JSWithParenthesesSurrounder;

import org.bralarex.refactoring.CoffeeScriptChangeUtil;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptWithParenthesisSurrounder extends JSWithParenthesesSurrounder {
  @NotNull
  protected ASTNode getSurroundedNode(@NotNull JSExpression element) {
    // The inherited template text for the expression is parsed in the expression's project.
    return CoffeeScriptChangeUtil.createCoffeeScriptNodeFromText(
        getTemplateText(element), element.getProject());
  }

}
