/*
 * Fills a debugger tree node with a collection's children by pulling them one at a time from
 * nextChild, which subclasses implement. On the first doComputeChildren call, willExpand runs once
 * to set up enumeration state. Later calls resume from where the previous batch stopped, with
 * getCurrentIndex giving how far the children have got. Each call stops at the element count, at a
 * batch boundary, when nextChild returns null, or when the node becomes obsolete.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCValue;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EnumerableCollectionValueRenderer extends CollectionValueRenderer {
  /**
   * Set once willExpand has run, so enumeration setup happens once per renderer and not once per
   * batch.
   */
  private boolean expanded;

  public EnumerableCollectionValueRenderer(OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  /**
   * Subclasses return false when the element count is not meaningful; paging then relies on batch
   * boundaries alone and reports an unknown remainder.
   */
  protected boolean isCounted() {
        return true;
    }

  @Override
  protected final void doComputeChildren(@NotNull DebuggerBackendDriver backendDriverHolder, @NotNull XCompositeNode resultHolder) throws ExecutionException, DBCannotCollectVariablesException {
    if (!expanded) {
      willExpand(backendDriverHolder);
      expanded = true;
    }

    int count = computeChildrenCount(backendDriverHolder);
    final List<OCValue> results = new ArrayList<OCValue>(getBatchSize());
    boolean wantsMore = false;
    while (true) {
      // An obsolete node no longer needs its children, so the method returns without adding
      // anything.
      if (resultHolder.isObsolete()) return;

      OCValue child = null;
      try {
        child = nextChild(backendDriverHolder);
      } catch (DBCannotEvaluateException e) {
        // Evaluation failures are rewrapped so that callers see a collection failure.
        throw new DBCannotCollectVariablesException(e);
      }
      if (child == null) {
        break;
      }

      results.add(child);
      if (isCounted() && getCurrentIndex() == count) {
          break;
      }
      // Example: with batch size 50, the loop stops after the 50th, 100th and later children and
      // flags that more may follow.
      if ((getCurrentIndex() % getBatchSize()) == 0) {
        wantsMore = true;
        break;
      }
    }

    OCValue.addAllTo(results, resultHolder);

    if (isCounted()) {
      // Example: with count 120 and index 50 after the first batch, the node is told 70 children
      // remain.
      int remaining = count - getCurrentIndex();
      if (remaining > 0) {
        resultHolder.tooManyChildren(remaining);
      }
    } else if (wantsMore) {
      // -1 tells the node that more children exist but their number is unknown.
      resultHolder.tooManyChildren(-1);
    }
  }

  protected void willExpand(DebuggerBackendDriver backendDriver) throws ExecutionException, DBCannotCollectVariablesException {
  }

  /**
   * Returns the next child, or null once enumeration is exhausted.
   */
  @Nullable
  protected abstract OCValue nextChild(DebuggerBackendDriver backendDriver) throws ExecutionException, DBCannotCollectVariablesException, DBCannotEvaluateException;

}
