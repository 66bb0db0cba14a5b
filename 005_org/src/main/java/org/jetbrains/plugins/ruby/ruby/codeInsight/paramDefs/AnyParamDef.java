/*
 * Parameter definition handed out as one shared instance through getInstance. inspectReference
 * gives an OK result on the context's value element whatever the input, so no warning can come
 * from it.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.inspections.paramdefs.InspectionResult;

/** Stateless singleton: any value is accepted and nothing is offered for completion. */
public class AnyParamDef extends ParamDef {
  private static final AnyParamDef ourInstance = new AnyParamDef();

  private AnyParamDef() {
  }

  public static AnyParamDef getInstance() {
    return ourInstance;
  }

  @Override
  @NotNull
  public InspectionResult inspectReference(final ParamContext context) {
    // Never warns, whatever the value's text or kind.
    return InspectionResult.createOkResult(context.getValueElement());
  }

  public String toString() {
    return "AnyParamDef";
  }
}
