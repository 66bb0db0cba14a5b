/*
 * Reads one container element from a target memory address on behalf of a container renderer. Each
 * reader computes its element size once at construction with the renderer's sizeof in the
 * renderer's frame, so walkers can step from address to address. Each read evaluates a
 * dereferenced cast expression in the renderer's thread and frame. PrimaryValueReader returns one
 * value, while MapValueReader splits the element into its two children and passes them on as key
 * and value.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCValue;

import java.util.List;

public interface ValueReader {
  OCValue readValueFromMemory(DebuggerBackendDriver driver, long address) throws ExecutionException, DBCannotEvaluateException, DBCannotCollectVariablesException;
  long getValueSize();

  class PrimaryValueReader implements ValueReader {
    private ContainerValueRenderer renderer;
    /**
     * Byte size of typeName, fixed at construction.
     */
    private long elementSize;
    private String typeName;

    public PrimaryValueReader(ContainerValueRenderer renderer, DebuggerBackendDriver driver, String typeName) throws DBCannotEvaluateException, ExecutionException {
      this.renderer = renderer;
      this.typeName = typeName;
      this.elementSize = this.renderer.sizeof(driver, this.typeName, this.renderer.getValue().getFrame());
    }

    @Override
    public OCValue readValueFromMemory(DebuggerBackendDriver driver, long address) throws DBCannotEvaluateException, ExecutionException {
      // The address is appended in decimal. With type int and address 4096 the text is *(T *)4096,
      // where T is int as passed through mangleType.
      LLValue value = driver.evaluate(renderer.getThreadId(), renderer.getFrameNumber(), "*(" + ValueRenderer.mangleType(driver, this.typeName) + " *)" + address);
      return renderer.nextElementValue(driver, value);
    }

    @Override
    public long getValueSize() {
      return elementSize;
    }
  }

  class MapValueReader implements ValueReader {
    private ContainerValueRenderer renderer;
    private long elementSize;
    private String typeName;

    public MapValueReader(ContainerValueRenderer renderer, DebuggerBackendDriver driver, String typeName) throws ExecutionException, DBCannotEvaluateException {
      this.renderer = renderer;
      this.typeName = typeName;
      this.elementSize = this.renderer.sizeof(driver, this.typeName, this.renderer.getValue().getFrame());
    }

    @Override
    public OCValue readValueFromMemory(DebuggerBackendDriver driver, long address) throws DBCannotEvaluateException, ExecutionException {
      LLValue element = null;
      try {
        element = driver.evaluate(renderer.getThreadId(), renderer.getFrameNumber(), "*(" + ValueRenderer.mangleType(driver, this.typeName) + " *)" + address);
      }
      catch (DBCannotEvaluateException e) {
        // A failed evaluation is reported with a message asking the user to instantiate a variable
        // of this type somewhere, so that its debug info is present.
        throw new DBCannotEvaluateException(
          "Please instantiate some variable of type " + this.typeName + " anywhere to make compiler provide necessary debug info to display this collection's contents.");
      }

      String messageError = "Couldn't read value of type: " + this.typeName;
      List<LLValue> pair;
      try {
        pair = driver.getVariableChildren(element);
      }
      catch (DBCannotCollectVariablesException e) {
        throw new DBCannotEvaluateException(messageError);
      }

      // Anything other than exactly two children, first key then value, can't be shown as a map
      // entry.
      if (pair.size() != 2) {
        throw new DBCannotEvaluateException(messageError);
      }

      return renderer.nextMapElementValue(driver, pair.get(0), pair.get(1));
    }

    @Override
    public long getValueSize() {
      return elementSize;
    }
  }
}
