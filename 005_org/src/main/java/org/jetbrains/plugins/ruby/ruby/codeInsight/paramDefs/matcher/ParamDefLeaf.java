/*
 * Terminal node of a parameter definition expression tree, wrapping a single ParamDef.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDef;

/** Expects one value, described by a parameter definition; it doesn't look inside the value. */
public class ParamDefLeaf extends ParamDefExpression {
  private final ParamDef myParamDef;

  public ParamDefLeaf(@NotNull final ParamDef paramDef) {
    myParamDef = paramDef;
  }

  public ParamDef getParamDef() {
    return myParamDef;
  }

  @Override
  @Nullable
  public MatchResult match(final MatchContext context) {
    // Matches only when the context is positioned on the target element, producing a result that
    // carries this definition; otherwise it gives null, which the enclosing expression sees as no
    // match.
    return context.atTarget() ? new MatchResult(myParamDef, context.paramContext()) : null;
  }

  @Override
  public String toString() {
    return "Leaf[" + myParamDef + "]";
  }
}
