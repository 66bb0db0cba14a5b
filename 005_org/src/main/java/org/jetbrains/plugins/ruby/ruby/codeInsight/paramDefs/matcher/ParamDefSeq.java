/*
 * Sequence node of the definition expression tree, pairing value positions with expressions while
 * walking the MatchContext forward. match steps one value at a time until the context reaches the
 * target element, then delegates to the expression for that position. canMatch consults only the
 * first expression.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Expects values one after another, the i-th value matched by the i-th expression (positional call
 * arguments, array elements). Once the expressions run out the last one takes the remaining values.
 */
public class ParamDefSeq extends ParamDefExpression {
  private final List<ParamDefExpression> myExpressions;

  public ParamDefSeq(final ParamDefExpression... expressions) {
    this(Arrays.asList(expressions));
  }

  public ParamDefSeq(final List<ParamDefExpression> expressions) {
    // Copied and made unmodifiable, so size and get always reflect the list as it was at
    // construction.
    myExpressions = Collections.unmodifiableList(new ArrayList<ParamDefExpression>(expressions));
  }

  public int size() {
    return myExpressions.size();
  }

  public ParamDefExpression get(final int index) {
    return myExpressions.get(index);
  }

  @Override
  @Nullable
  public MatchResult match(final MatchContext context) {
    // An empty sequence never matches.
    if (myExpressions.isEmpty()) {
      return null;
    }
    int index = 0;
    while (context.current() != null) {
      // Clamping reuses the last expression for extra values: with expressions [A, B], the values
      // at positions 0, 1, 2 and 3 are matched by A, B, B and B.
      final ParamDefExpression expression = myExpressions.get(Math.min(index, myExpressions.size() - 1));
      if (context.atTarget()) {
        return expression.match(context);
      }
      // If the context cannot move on before the target is reached, the target is not among these
      // values and there is no match.
      if (!context.advance()) {
        return null;
      }
      index++;
    }
    return null;
  }

  @Override
  public boolean canMatch(final MatchContext context, final boolean callerCanHandleExpression) {
    return !myExpressions.isEmpty() && myExpressions.get(0).canMatch(context, callerCanHandleExpression);
  }

  @Override
  public String toString() {
    return "Seq" + myExpressions;
  }
}
