/*
 * Decides whether a debugger value is a Core Data managed object and, if so, makes a renderer for
 * it. create asks the debuggee, in the value's own thread and frame, whether the object's class
 * descends from NSManagedObject. The renderer itself draws everything from ObjectValueRenderer.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.execution.debugger.OCDebuggerLog;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A Core Data managed object, shown by its description, which tells its entity and whether it is a fault. */
public class NSManagedObjectValueRenderer extends ObjectValueRenderer {
  public NSManagedObjectValueRenderer(@NotNull OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  /** A renderer when the value points to an NSManagedObject, else null (also when the debuggee can't tell). */
  @Nullable
  public static ValueRenderer create(@NotNull OCPhysicalValue value, @NotNull DebuggerBackendDriver driver, @NotNull ValueCaster caster)
    throws ExecutionException {
    // Non-objects and invalid pointers are turned down before any expression reaches the debuggee.
    if (!value.isOCObject() || !value.getVar().isValidPointer()) return null;
    final String self = caster.castIfNeeded(String.valueOf(value.getVar().getPointer()), "id");
    // The BOOL answer of isKindOfClass: is cast to int so that the driver's result can be read
    // with isTrue.
    final String isManaged = caster.castIDToNumber(
      "[" + self + " isKindOfClass:(Class)NSClassFromString(@\"NSManagedObject\")]", "int");
    try {
      if (driver.evaluate(value.getThreadId(), value.getFrameNumber(), isManaged).isTrue()) {
        return new NSManagedObjectValueRenderer(value, caster);
      }
    }
    catch (DBCannotEvaluateException e) {
      // A failed evaluation counts as a no, so create returns null just as it does for a plain
      // object.
      OCDebuggerLog.LOG.debug(e);
    }
    return null;
  }
}
