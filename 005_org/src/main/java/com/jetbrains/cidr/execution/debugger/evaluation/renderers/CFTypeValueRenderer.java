/*
 * Renders Core Foundation references with the object renderer's behavior unchanged; the type
 * exists only so the factory can pick it for these values.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

import org.jetbrains.annotations.NotNull;

/** Core Foundation references are toll-free bridged to objects, so they are shown by their description. */
public class CFTypeValueRenderer extends ObjectValueRenderer {
  /**
   * The caster is passed through untouched.
   */
  public CFTypeValueRenderer(@NotNull OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }
}
