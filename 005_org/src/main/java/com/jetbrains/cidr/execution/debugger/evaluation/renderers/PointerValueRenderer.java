/*
 * Presents a pointer as an expandable node whose children are the pointee and the elements after
 * it, read through the backend's arraySlice. A void * pointer reports no children and any other
 * pointer reports one. Each expansion fetches the next slice starting at getCurrentIndex and marks
 * that more may follow. Child expressions are built from the pointer's own evaluation expression:
 * index 0 dereferences it and other indexes subscript it.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.intellij.util.Function;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.jetbrains.cidr.execution.debugger.OCDebuggerLog;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCElementValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCValue;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PointerValueRenderer extends ContainerValueRenderer {
    public PointerValueRenderer(OCPhysicalValue value) {
        // No value caster is passed to the superclass.
        super(value, null);
    }

    @Override
    protected int doComputeChildrenCount(@NotNull DebuggerBackendDriver backendDriverHolder) {
        // A void pointee cannot be dereferenced, so it gets no children.
        if ("void *".equals(myValue.getVar().getBestType())) return 0;
        return 1;
    }

    @NotNull
    @Override
    public String getChildEvaluationExpression(@NotNull OCPhysicalValue physicalValue) {
        int index = ((OCElementValue)physicalValue).getIndex();
        // Example: for expression p, index 0 gives *(p) and index 3 gives (p)[3].
        String expression = index == 0 ? "*(" + myValue.getEvaluationExpression() + ")" : getElementExpression(index);
        return expression;
    }

    @Override
    protected boolean shouldPrintChildrenConsoleDescription() {
        return false;
    }

    @Override
    protected void doComputeChildren(@NotNull final DebuggerBackendDriver backendDriverHolder, @NotNull final XCompositeNode resultHolder) throws ExecutionException, DBCannotEvaluateException, DBCannotCollectVariablesException {
        int currentIndex = getCurrentIndex();
        // Example with batch size 50: the first call reads 1 element, the second reads 49 starting
        // at index 1, and each later call reads 50. Batches after the first two therefore end on
        // multiples of the batch size.
        int batchLength = currentIndex == 0 ? 1 : (currentIndex == 1 ? getBatchSize() - 1 : getBatchSize());
        List<LLValue> lldbValues;
        try {
            lldbValues =
            backendDriverHolder.arraySlice(
            getThreadId(),
            getFrameNumber(),
            myValue.getVar(),
            currentIndex,
            batchLength,
            new Function<Void, Boolean>() {
              @Override
              public Boolean fun(Void s) {
                // Lets the backend stop reading once the node is no longer needed.
                return resultHolder.isObsolete();
              }
            });
        }
        catch (DBCannotEvaluateException e) {
            // Failures are shown on the node as an error message instead of propagating.
            OCDebuggerLog.LOG.debug(e);
            resultHolder.setErrorMessage(e.getMessage());
            return;
        }
        catch (DBCannotCollectVariablesException e) {
            OCDebuggerLog.LOG.debug(e);
            resultHolder.setErrorMessage(e.getMessage());
            return;
        }

        final List<OCValue> result = new ArrayList<OCValue>();
        for (LLValue var : lldbValues) {
          result.add(nextElementValue(backendDriverHolder, var));
        }
        OCValue.addAllTo(result, resultHolder);
        // A raw pointer has no known length, so after every slice the node offers more children
        // with an unknown count.
        resultHolder.tooManyChildren(-1);
    }

    private String getElementExpression(int index) {
        return "(" + myValue.getEvaluationExpression() + ")[" + index + "]";
    }
}
