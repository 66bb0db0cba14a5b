/*
 * Parameter definition that warns on whatever value it is matched with; the warning names the
 * maximum element count given at construction.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.inspections.paramdefs.InspectionResult;

/** An array argument has more elements than its definition describes. */
public class ArrayArgumentOutOfBounds extends ParamDef {
  private final int mySize;

  public ArrayArgumentOutOfBounds(final int size) {
    mySize = size;
  }

  @Override
  @NotNull
  public InspectionResult inspectReference(final ParamContext context) {
    // Every value is flagged regardless of content; with size 3 the message reads "Array argument
    // should have at most 3 elements".
    return InspectionResult.createWarningResult(context.getValueElement(),
                                                "Array argument should have at most " + mySize + " elements");
  }

  public String toString() {
    return "ArrayArgumentOutOfBounds[" + mySize + "]";
  }
}
