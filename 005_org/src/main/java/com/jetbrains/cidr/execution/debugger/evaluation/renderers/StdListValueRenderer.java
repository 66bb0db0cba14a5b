/*
 * Renders a std::list by following node pointers in target memory. initializeIteration, run from
 * willExpand, finds the _List_base subobject and records the header's _M_next as both current and
 * finish. It builds a reader for the element type, taken from the base's first template argument.
 * Each nextChild call reads the next pointer of current through a debugger expression and stops
 * when it wraps around to finish. Otherwise it reads the element stored after the node's _M_prev
 * field.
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

public class StdListValueRenderer extends STLContainerValueRenderer {

  /**
   * finish is the first element's node; meeting it again as a next pointer marks the end of the
   * circular walk.
   */
  private long finish;
  /**
   * Set to 0 once the end is found, so later calls return null at once.
   */
  private long current;
  private ValueReader.PrimaryValueReader valueReader;

  public StdListValueRenderer(OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  @Override
  protected void willExpand(DebuggerBackendDriver driver) throws ExecutionException, DBCannotCollectVariablesException {
    initializeIteration(driver);
  }

  @Override
  protected int doComputeChildrenCount(@NotNull DebuggerBackendDriver debuggerDriver) {
    // No size is read; -1 is returned and elements come only from nextChild.
    return -1;
  }

  @Override
  @NotNull
  protected String doComputeValue(@NotNull DebuggerBackendDriver debuggerDriver) {
    return "";
  }


  private void initializeIteration(DebuggerBackendDriver driver) throws ExecutionException, DBCannotCollectVariablesException {
    LLValue listBaseValue = getBaseValueOfType(myValue, driver, "std::_List_base");
    if (listBaseValue == null) {
      throw new DBCannotCollectVariablesException(ERROR_DISPLAYING_CONTENTS);
    }
    final LLValue nodeValue = findChildRecursively(listBaseValue, "_M_node", driver);
    final Map<String, LLValue> nodeFields = sort(driver.getVariableChildren(nodeValue));
    // Both start at the first node; for an empty list that is the header itself, whose next equals
    // it, so the first nextChild call ends at once.
    current = finish = nodeFields.get("_M_next").intValue();
    String baseValueType = demangledType(listBaseValue);
    List<String> typeParts = myValue.getTypesHelper().parseTemplateArgsInDebugContext(baseValueType, myValue.getFrame().getContext());
    if (typeParts.isEmpty()) {
      throw new DBCannotCollectVariablesException("couldn't parse type: " + baseValueType);
    }
    String valueType = typeParts.get(0);
    try {
      valueReader = new ValueReader.PrimaryValueReader(this, driver, valueType);
    }
    catch (DBCannotEvaluateException e) {
      throw new DBCannotCollectVariablesException(e);
    }
  }

  private long readNextNode(long node, DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException {
    String nodeExpression = nodeExpression(node, driver);
    LLValue next = driver.evaluate(getThreadId(), getFrameNumber(), nodeExpression + "->_M_next");
    return next.intValue();
  }

  @Override
  protected boolean isCounted() {
    return false;
  }

  @Override
  protected OCValue nextChild(DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException {
    if (current == 0) return null;

    final long next = readNextNode(current, driver);
    // Stopping when next equals the first node skips the header. With one element A, A is read
    // because its next is the header; then the header's next is A again and the walk ends.
    if (next == finish) {
      current = 0;
      return null;
    }
    OCValue value = readValueAt(current, driver);
    current = next;
    return value;
  }

  private OCValue readValueAt(long node, DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException {
    String addressEvalExpression = "((void *)(&(" + nodeExpression(node, driver) + "->_M_prev)))";
    final LLValue address = driver.evaluate(getThreadId(), getFrameNumber(), addressEvalExpression);

    // The element is read one pointer width past the address of _M_prev, as the debugger reports
    // it for the cast node.
    long valueAddress = address.intValue() + sizeof(driver, "void *", myValue.getFrame());
    return valueReader.readValueFromMemory(driver, valueAddress);
  }

  private String nodeExpression(long node, DebuggerBackendDriver driver) {
    // The raw address is cast to the node base type, named as mangleType gives it for this driver,
    // so the debugger can resolve _M_next and _M_prev.
    final String nodeBaseType = mangleType(driver, "std::_List_node_base");
    return "((" + nodeBaseType + " *)" + node + ")";
  }

  @Nullable
  public static ValueRenderer create(OCPhysicalValue value, DebuggerBackendDriver debuggerDriver, ValueCaster caster)
    throws ExecutionException {
    if (!value.hasStructType()) {
      return null;
    }
    String qualifiedType = value.getTypesHelper().getCanonicalCPPTypeName(value);
    // Selected only for struct values whose canonical C++ type name starts with "::std::list";
    // null otherwise.
    if (qualifiedType != null && qualifiedType.startsWith("::std::list")) {
      return new StdListValueRenderer(value, caster);
    }
    return null;
  }
}
