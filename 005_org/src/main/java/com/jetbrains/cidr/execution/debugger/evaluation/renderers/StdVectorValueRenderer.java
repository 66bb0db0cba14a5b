/*
 * Lists std::vector elements by reading memory between the _M_start and _M_finish pointers.
 * doComputeChildrenCount loads the bounds and the element reader, and counts elements as byte
 * distance divided by element size. nextChild then reads one element at currentAddress and steps
 * by that size until it reaches endAddress. Because the count call sets the bounds, it must come
 * before nextChild, and calling it again restarts the walk at _M_start.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.util.text.StringUtil;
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

public class StdVectorValueRenderer extends STLContainerValueRenderer {
  /**
   * The std::_Vector_base part of the value, kept from the last bounds load.
   */
  private LLValue vectorBase;
  private ValueReader elementReader;
  /**
   * Address held in _M_finish, one past the last element.
   */
  private long endAddress;
  /**
   * Address of the next element to read; it moves forward by the element size at each step.
   */
  private long currentAddress;

  public StdVectorValueRenderer(OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  @Override
  protected OCValue nextChild(DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException, DBCannotCollectVariablesException {
    // Only exact equality ends the walk, so the start and finish must differ by a whole number of
    // elements.
    if (currentAddress == endAddress) return null;
    OCValue next = elementReader.readValueFromMemory(driver, currentAddress);
    advanceToNextElement();
    return next;
  }

  private void advanceToNextElement() {
    currentAddress += elementReader.getValueSize();
  }

  @Override
  protected int doComputeChildrenCount(@NotNull DebuggerBackendDriver driver) throws ExecutionException, DBCannotCollectVariablesException {
    try {
      if (!loadElementBounds(driver)) {
        throw new DBCannotCollectVariablesException("Error displaying contents");
      }

      // For example, _M_start 4096 and _M_finish 4108 with a 4-byte element give (4108 - 4096) / 4
      // = 3 children.
      return (int)((endAddress - currentAddress) / elementReader.getValueSize());
    }
    catch(NumberFormatException e) {
      throw new DBCannotCollectVariablesException(e);
    }
  }

  private boolean loadElementBounds(DebuggerBackendDriver driver) throws ExecutionException, DBCannotCollectVariablesException {
    vectorBase = getBaseValueOfType(myValue, driver, "std::_Vector_base");
    if (vectorBase == null) return false;

    List<LLValue> vectorBaseChildren = driver.getVariableChildren(vectorBase);
    // The base must hold exactly one child, which is then looked up below as _M_impl.
    if (vectorBaseChildren.size() != 1) throw new DBCannotCollectVariablesException("Error displaying contents");

    // The element type is the first template argument of the base's demangled type name.
    List<String> templateArgs = myValue.getTypesHelper().parseTemplateArgsInDebugContext(
      demangledType(vectorBase.getBestType()),
      myValue.getFrame().getContext());
    if (templateArgs.isEmpty()) throw new DBCannotCollectVariablesException("Error displaying contents");
    String elementType = templateArgs.get(0);
    // The fully spelled-out basic_string<char> type is swapped for std::string before it goes into
    // the sizeof and cast expressions.
    if (StringUtil.equals("std::basic_string<char, class std::char_traits<char>, class std::allocator<char> >", elementType)) {
      elementType = "std::string";
    }

    Map<String, LLValue> vectorBaseChildrenMap = sort(vectorBaseChildren);
    LLValue impl = vectorBaseChildrenMap.get("_M_impl");
    if (impl == null) {
      throw new DBCannotCollectVariablesException("Error displaying contents");
    }
    // the bounds are members of _M_impl, or of its data base class in newer libraries
    LLValue start = findChildRecursively(impl, "_M_start", driver);
    LLValue finish = findChildRecursively(impl, "_M_finish", driver);
    LLValue endOfStorage = findChildRecursively(impl, "_M_end_of_storage", driver);
    if (start == null || finish == null || endOfStorage == null) {
      throw new DBCannotCollectVariablesException("Error displaying contents");
    }

    // An empty vector (start equal to finish, or all pointers null) has zero elements; other null
    // pointers or misordered bounds are reported as an error.
    boolean allNil = start.isNilPointer() && finish.isNilPointer() && endOfStorage.isNilPointer();
    if (!allNil && (start.isNilPointer() || finish.isNilPointer() || endOfStorage.isNilPointer() ||
        start.intValue() > finish.intValue() || finish.intValue() > endOfStorage.intValue())) {
      throw new DBCannotCollectVariablesException("Error displaying contents");
    }

    try {
      // Element size comes from the reader's sizeof; a failure there is reported as a collection
      // failure.
      elementReader = new ValueReader.PrimaryValueReader(this, driver, elementType);
    }
    catch (DBCannotEvaluateException e) {
      throw new DBCannotCollectVariablesException(e);
    }
    // The addresses are stored only after every check has passed, so a failed load leaves the
    // previous ones.
    currentAddress = start.intValue();
    endAddress = finish.intValue();
    return true;
  }

  @Nullable
  public static ValueRenderer create(OCPhysicalValue value, DebuggerBackendDriver driver, ValueCaster caster) throws ExecutionException {
    if (!value.hasStructType()) {
      return null;
    }

    String type = value.getTypesHelper().getCanonicalCPPTypeName(value);
    if (type == null ||
        !type.startsWith("::std::vector")) {
      return null;
    }

    return new StdVectorValueRenderer(value, caster);
  }
}
