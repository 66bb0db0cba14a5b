/*
 * Is the base for renderers whose children are elements. It keeps one running index that both
 * element factories take and then increase, so elements get successive "[n]" names and positions
 * across batches. Subclasses read the debuggee, call the factories in element order, and may use
 * the sizeof and alignment helpers to work out element layout.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.jetbrains.cidr.execution.debugger.OCStackFrame;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCElementValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Renders a value whose children are its elements; elements are numbered in the order they are read and
 * handed out in batches of {@link #getBatchSize()}.
 */
public class ContainerValueRenderer extends ValueRenderer {
  /**
   * Shared by both factories and never reset here, so a second pass would keep counting from where
   * the first one stopped.
   */
  private int myCurrentIndex;

  public ContainerValueRenderer(@NotNull OCPhysicalValue value, @Nullable ValueCaster caster) {
    super(value, caster);
  }

  /** Index the next element will get, which is the number of elements read so far. */
  public int getCurrentIndex() {
    return myCurrentIndex;
  }

  public int getBatchSize() {
    // Set to the platform's limit on children shown at once.
    return XCompositeNode.MAX_CHILDREN_TO_SHOW;
  }

  /** Expression that yields the element again; by default the one the debugger gave for it. */
  @NotNull
  public String getChildEvaluationExpression(@NotNull OCPhysicalValue physicalValue) {
    // Elements here can be re-read only through the expression the debugger reported; subclasses
    // that know the layout override this.
    return physicalValue.getVar().getReferenceExpression();
  }

  /** Whether the console description of the container lists its elements too. */
  protected boolean shouldPrintChildrenConsoleDescription() {
    return false;
  }

  /** Wraps the next element, named by its index, e.g. "[3]". */
  @NotNull
  public OCValue nextElementValue(@NotNull DebuggerBackendDriver driver, @NotNull LLValue element) throws ExecutionException {
    // Post-increment: the first element gets index 0 and name "[0]", and the next call gives
    // "[1]".
    final int index = myCurrentIndex++;
    return new OCElementValue(myValue.getProcess(), driver, myValue.getSourcePosition(), myValue.getFrame(), element,
                              "[" + index + "]", this, index);
  }

  /** Wraps the value of the next key/value element, named by its key as the key's renderer shows it. */
  @NotNull
  public OCValue nextMapElementValue(@NotNull DebuggerBackendDriver driver, @NotNull LLValue key, @NotNull LLValue value)
    throws ExecutionException {
    final int index = myCurrentIndex++;
    // The key is wrapped as its own value so that its renderer, which may evaluate in the
    // debuggee, chooses its text.
    final OCPhysicalValue keyValue = new OCPhysicalValue(myValue.getProcess(), driver, myValue.getSourcePosition(), myValue.getFrame(), key, "key");
    return new OCElementValue(myValue.getProcess(), driver, myValue.getSourcePosition(), myValue.getFrame(), value,
                              "[" + keyValue.getRenderer().computeValue(driver) + "]", this, index);
  }

  /** Size in bytes of the type in the frame, as the debugger's sizeof gives it. */
  public long sizeof(@NotNull DebuggerBackendDriver driver, @NotNull String type, @NotNull OCStackFrame frame)
    throws ExecutionException, DBCannotEvaluateException {
    // The type goes through mangleType before "sizeof(...)" is evaluated in the given frame.
    final LLValue size = driver.evaluate(frame.getThreadId(), frame.getFrameNumber(), "sizeof(" + mangleType(driver, type) + ")");
    try {
      // A non-numeric answer throws NumberFormatException; it is turned into an evaluation failure
      // that carries the raw text.
      return size.intValue();
    }
    catch (NumberFormatException e) {
      throw new DBCannotEvaluateException("Can't get size of " + type + ": " + size.getValue());
    }
  }

  /** The offset rounded up to a multiple of the alignment, e.g. 4 aligned to 8 gives 8. */
  protected static long alignedOffset(@NotNull DebuggerBackendDriver driver, long offset, long alignment) {
    // An alignment of zero or less returns the offset unchanged, which also prevents division by
    // zero.
    if (alignment <= 0) return offset;
    // Integer division rounds up: offset 5 with alignment 4 gives (5 + 3) / 4 * 4 = 8, and offset
    // 8 stays 8.
    return (offset + alignment - 1) / alignment * alignment;
  }
}
