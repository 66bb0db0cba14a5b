/*
 * Renders an Objective-C collection's elements by sending messages to the debugged object through
 * the backend. The first expansion asks whether the object responds to keyEnumerator. If it does,
 * the renderer enumerates keys and looks up each value with objectForKey:; otherwise it walks
 * objectEnumerator. The enumerator is kept in a field so later batches continue where the last one
 * stopped, and the element count comes from the object's count message.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NSCollectionValueRenderer extends EnumerableCollectionValueRenderer {

  /**
   * Created in willExpand; nextChild dereferences it, so expansion must run first.
   */
  private LLValue enumerator;
  private boolean isKeyEnumeration;

  public NSCollectionValueRenderer(OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  @Override
  protected int doComputeChildrenCount(@NotNull DebuggerBackendDriver backendDriverHolder) throws DBCannotCollectVariablesException, ExecutionException {
      try {
          // The count is evaluated as unsigned int and narrowed to int for the paging logic.
          return (int)(messageSendToSelf(backendDriverHolder, "count", "unsigned int").intValue());
      }
      catch (DBCannotEvaluateException e) {
          throw new DBCannotCollectVariablesException(e);
      }
  }

    @Override
    @Nullable
    protected OCValue nextChild(DebuggerBackendDriver backendDriver) throws ExecutionException, DBCannotEvaluateException {
        // When the enumerator is not a valid pointer, returning null ends enumeration.
        if (!enumerator.isValidPointer()) {
            return null;
        }
        LLValue next = messageSend(backendDriver, enumerator, "nextObject");
        if (isKeyEnumeration) {
            // For key enumeration, the key pointer is cast to id and spliced into an objectForKey:
            // message, so the child pairs each key with its value.
            return nextMapElementValue(backendDriver, next, messageSendToSelf(backendDriver, "objectForKey:" + myCaster.castIfNeeded(next.getPointer(), "id")));
        }
        else {
            return nextElementValue(backendDriver, next);
        }
    }

    @Override
  protected void willExpand(DebuggerBackendDriver backendDriver) throws ExecutionException, DBCannotCollectVariablesException {
      try {
          // The selector check comes back as a byte read as a boolean, and it fixes the
          // enumeration mode for every later batch.
          isKeyEnumeration =
          messageSendToSelf(backendDriver, "respondsToSelector:@selector(keyEnumerator)", "unsigned char").isTrue();
          if (isKeyEnumeration) {
              enumerator = messageSend(backendDriver, myValue.getVar(), "keyEnumerator");
          }
          else {
              enumerator = messageSend(backendDriver, myValue.getVar(), "objectEnumerator");
          }
      }
      catch (DBCannotEvaluateException e) {
          throw new DBCannotCollectVariablesException(e);
      }
  }

    /**
     * Element children include their console description.
     */
    @Override
    protected boolean shouldPrintChildrenConsoleDescription() {
        return true;
    }
}
