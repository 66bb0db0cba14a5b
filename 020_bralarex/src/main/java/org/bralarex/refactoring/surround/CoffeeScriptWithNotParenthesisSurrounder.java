/*
 * Negating variant of the parenthesis surrounder, differing only in its menu text and template
 * text.
 */
package org.bralarex.refactoring.surround;

import com.intellij.lang.javascript.psi.JSExpression;

import org.bralarex.CsBundle;
import org.jetbrains.annotations.NotNull;

/** Surrounds an expression with a negated parenthesis: "!(expr)". */
public class CoffeeScriptWithNotParenthesisSurrounder extends CoffeeScriptWithParenthesisSurrounder {
  public String getTemplateDescription() {
    return CsBundle.message("surrounder.not.parenthesis");
  }

  @Override
  protected String getTemplateText(@NotNull JSExpression expression) {
    // For a selected a && b the text is !(a && b).
    return "!(" + expression.getText() + ")";
  }
}
