/*
 * Renders a std::deque by walking its elements in target memory instead of through debugger child
 * values. willExpand reads the start and finish iterators and takes the element type from the
 * base's first template argument. It stores a cursor in cur, last and node. Each nextChild call
 * reads one element at cur and advances it, jumping to the next buffer through the node map when a
 * buffer ends. willExpand must run before nextChild, which stops once cur reaches finish.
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

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StdDequeValueRenderer extends STLContainerValueRenderer {

  /**
   * Address held by the finish iterator's _M_cur; iteration ends when cur equals it.
   */
  private long finish;
  private long cur;
  private long last;
  /**
   * Address of the node-map slot holding the current buffer's start pointer; cur is the current
   * element address and last the current buffer's end.
   */
  private long node;
  private ValueReader.PrimaryValueReader valueReader;

  public StdDequeValueRenderer(OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  @Override
  protected void willExpand(DebuggerBackendDriver driver) throws ExecutionException, DBCannotCollectVariablesException {
    LLValue dequeBaseValue = getBaseValueOfType(myValue, driver, "std::_Deque_base");
    if (dequeBaseValue == null) {
      throw new DBCannotCollectVariablesException(ERROR_DISPLAYING_CONTENTS);
    }
    String baseValueType = demangledType(dequeBaseValue);
    List<String> typeParts = myValue.getTypesHelper().parseTemplateArgsInDebugContext(baseValueType, myValue.getFrame().getContext());
    if (typeParts.isEmpty()) {
      throw new ExecutionException("Can't parse type " + baseValueType);
    }
    // The first template argument of the base type is the element type, used to build the reader
    // below.
    String valueType = typeParts.get(0);
    LLValue start = findChildRecursively(dequeBaseValue, "_M_start", driver);
    Map<String, LLValue> startItems = sort(driver.getVariableChildren(start));
    LLValue startCurValue = startItems.get("_M_cur");
    LLValue lastValue = startItems.get("_M_last");
    LLValue nodeValue = startItems.get("_M_node");

    // A started deque has _M_cur not before _M_first and not past _M_last; anything else is
    // treated as uninitialized memory.
    if (startItems.get("_M_first").intValue() > startCurValue.intValue()
        || startCurValue.intValue() > lastValue.intValue()) {
      throw new ExecutionException(myValue.getName() + " is not initialized");
    }

    LLValue finish = findChildRecursively(myValue.getVar(), "_M_finish", driver);
    Map<String, LLValue> finishItems = sort(driver.getVariableChildren(finish));

    cur = startCurValue.intValue();
    last = lastValue.intValue();
    node = nodeValue.intValue();
    // Only the finish iterator's current position is kept, since the walk compares addresses
    // against it.
    this.finish = finishItems.get("_M_cur").intValue();

    try {
      this.valueReader = new ValueReader.PrimaryValueReader(this, driver, valueType);
    }
    catch (DBCannotEvaluateException e) {
      throw new DBCannotCollectVariablesException(e);
    }
    // The base expansion runs only after the cursor and reader are set.
    super.willExpand(driver);
  }

  @Override
  protected boolean isCounted() {
    return false;
  }

  @Override
  @NotNull
  protected String doComputeValue(@NotNull DebuggerBackendDriver debuggerDriver) {
    return "";
  }

  @Override
  protected int doComputeChildrenCount(@NotNull DebuggerBackendDriver debuggerDriver) {
    // No size is read; -1 is returned and elements come only from nextChild.
    return -1;
  }

  @Override
  protected OCValue nextChild(DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException {
    // Checked before reading, so a deque whose start position equals its finish yields no
    // children.
    if (cur == finish) return null;
    OCValue value = valueReader.readValueFromMemory(driver, cur);
    advanceCursor(driver);
    return value;
  }

  private void advanceCursor(DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException {
    cur += valueReader.getValueSize();
    if (cur == last) {
      // Moves to the next node-map slot, one pointer width on, and reads the next buffer's start
      // from it.
      node += sizeof(driver, "void *", myValue.getFrame());
      cur = readNodePointer(driver, node);
      // The buffer end is computed as element size times elements per buffer.
      last = cur + valueReader.getValueSize() * dequeBufferSize(valueReader.getValueSize());
    }
  }

  private long readNodePointer(DebuggerBackendDriver driver, long node) throws ExecutionException, DBCannotEvaluateException {
    String expression = "*(void **)" + node;
    LLValue value = driver.evaluate(getThreadId(), getFrameNumber(), expression);
    return value.intValue();
  }

  private static long dequeBufferSize(long elementSize) {
    // E.g. 4-byte elements give 512 / 4 = 128 per buffer, and 24-byte ones give 21 by integer
    // division. Elements of 512 bytes or more get one per buffer.
    return elementSize < 512 ? 512 / elementSize : 1;
  }

  @Nullable
  public static ValueRenderer create(OCPhysicalValue value, DebuggerBackendDriver debuggerDriver, ValueCaster caster)
    throws ExecutionException {
    if (value.hasStructType()) {
      String qualifiedType = value.getTypesHelper().getCanonicalCPPTypeName(value);
      // Selected only for struct values whose canonical C++ type name starts with "::std::deque";
      // null otherwise.
      if (qualifiedType != null && qualifiedType.startsWith("::std::deque")) {
        return new StdDequeValueRenderer(value, caster);
      }
    }
    return null;
  }
}
