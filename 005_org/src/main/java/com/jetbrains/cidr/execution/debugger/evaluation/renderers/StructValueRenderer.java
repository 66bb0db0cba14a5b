/*
 * Renders plain struct values with the ValueRenderer behaviour unchanged; the constructor only
 * forwards its arguments.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

public class StructValueRenderer extends ValueRenderer {

  public StructValueRenderer(OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }
}
