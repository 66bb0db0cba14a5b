/*
 * Completion placeholder for a CSS rect() shape. It uses the base hooks to wrap the main variable
 * in "rect(" and three more comma-separated variables, so accepting every default inserts
 * rect(100,100,100,100).
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Result;
import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TextResult;
import com.intellij.psi.css.CssBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShapeUserLookup extends MyUserLookupBase {

  @Override
  @NotNull
  String getDefaultValue() {
    return "100";
  }

  @Override
  public String getSuffix() {
    // An empty suffix makes the base add no segment, so the first value runs straight into the
    // trailing commas.
    return "";
  }

  @Override
  public String getPresentation() {
    return CssBundle.message("shape.in.lookup");
  }

  @Override
  void addAdditionalVariablesBefore(final Template templ) {
    // Comes before the base's main variable, which therefore holds the first rect value.
    templ.addTextSegment("rect(");
  }

  @Override
  void addAdditionalVariablesAfter(final Template templ) {
    // One expression, always yielding "100", serves as value and default for all three remaining
    // variables.
    final Expression expression = new Expression() {
      @Override
      @Nullable
      public Result calculateResult(ExpressionContext expressionContext) {
        return new TextResult("100");
      }

      @Override
      @Nullable
      public Result calculateQuickResult(final ExpressionContext expressioncontext) {
        return null;
      }

      @Override
      @Nullable
      public LookupElement[] calculateLookupItems(final ExpressionContext expressioncontext) {
        return LookupElement.EMPTY_ARRAY;
      }
    };

    // right
    templ.addTextSegment(",");
    templ.addVariable("right", expression, expression, true);

    // bottom
    templ.addTextSegment(",");
    templ.addVariable("bottom", expression, expression, true);

    // left
    templ.addTextSegment(",");
    templ.addVariable("left", expression, expression, true);

    // Closes the call after the left value; if this were removed, the inserted text would lack its
    // closing parenthesis.
    templ.addTextSegment(")");
  }

  @Override
  public boolean equals(final Object obj) {
    return obj instanceof ShapeUserLookup;
  }

  public int hashCode() {
    return ShapeUserLookup.class.hashCode();
  }
}
