/*
 * Walks a libstdc++ red-black tree in key order to list the elements of tree-based containers.
 * doComputeChildrenCount must run first, because it stores the node count that nextChild uses to
 * stop. nextChild starts at the header's _M_left, and each later call moves currentNode to its
 * in-order successor. It then reads the element stored after the node's links, using the reader
 * built by the subclass. Every link is read by evaluating a cast of the node pointer to
 * std::_Rb_tree_node_base in the current thread and frame.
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

public abstract class StdRbTreeBasedContainerRenderer extends StdAssociativeContainerRenderer {
  /**
   * Element count read from _M_node_count; it stays unchanged when the count can't be parsed.
   */
  private int nodeCount;
  /**
   * Node returned by the last nextChild call; null until the first call.
   */
  private LLValue currentNode;

  public StdRbTreeBasedContainerRenderer(OCPhysicalValue value, ValueCaster caster) {
    super(value, caster);
  }

  private long getNodeAddress(DebuggerBackendDriver driver, LLValue node) throws ExecutionException, DBCannotEvaluateException {
    LLValue evaluate = driver.evaluate(getThreadId(), getFrameNumber(), "(void *)(&(" + nodeMemberExpression(node, "_M_right", driver) + "))");
    return evaluate.intValue();
  }

  @Override
  protected OCValue nextChild(DebuggerBackendDriver driver)
    throws ExecutionException, DBCannotCollectVariablesException, DBCannotEvaluateException {
    if (getCurrentIndex() == nodeCount) return null;
    if (currentNode == null) {
      LLValue header = findChildRecursively(myValue.getVar(), "_M_header", driver);
      currentNode = sort(driver.getVariableChildren(header)).get("_M_left");
    }
    else {
      moveToNextNode(driver);
    }
    final long nodeAddress = getNodeAddress(driver, currentNode);
    // The element is taken to start one pointer size past the address of the _M_right field, right
    // after the node base links.
    final long address = nodeAddress + sizeof(driver, "void *", myValue.getFrame());
    return myValueReader.readValueFromMemory(driver, address);
  }

  private void moveToNextNode(DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException {
    final LLValue rightNode = getRightNode(currentNode, driver);
    if (!rightNode.isNilPointer()) {
      currentNode = rightNode;
      LLValue left = getLeftNode(currentNode, driver);
      while (!left.isNilPointer()) {
        currentNode = left;
        left = getLeftNode(currentNode, driver);
      }
    }
    else {
      LLValue parent = getParentNode(currentNode, driver);
      // Climbs for as long as the node is its parent's right child.
      while (currentNode.getPointer().equals(getRightNode(parent, driver).getPointer())) {
        currentNode = parent;
        parent = getParentNode(parent, driver);
      }
      // For example, with root 2 and left child 1, stepping from 1 skips the loop because 1 is not
      // 2's right child. 1's right link is nil and differs from 2, so 2 becomes current.
      if (!getRightNode(currentNode, driver).getPointer().equals(parent.getPointer())) {
        currentNode = parent;
      }
    }
  }

  @Override
  protected int doComputeChildrenCount(@NotNull DebuggerBackendDriver driver) throws ExecutionException, DBCannotCollectVariablesException {
    try {
      // A count that isn't a number gives zero children.
      nodeCount = (int)findChildRecursively(myValue.getVar(), "_M_node_count", driver).intValue();
    }
    catch(NumberFormatException e) {
      return 0;
    }
    return nodeCount;
  }

  private LLValue getParentNode(LLValue node, DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException {
    return driver.evaluate(getThreadId(), getFrameNumber(), nodeMemberExpression(node, "_M_parent", driver));
  }

  private LLValue getLeftNode(LLValue node, DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException {
    return driver.evaluate(getThreadId(), getFrameNumber(), nodeMemberExpression(node, "_M_left", driver));
  }

  private LLValue getRightNode(LLValue node, DebuggerBackendDriver driver) throws ExecutionException, DBCannotEvaluateException {
    return driver.evaluate(getThreadId(), getFrameNumber(), nodeMemberExpression(node, "_M_right", driver));
  }

  private static String nodeMemberExpression(LLValue node, String member, DebuggerBackendDriver driver) {
    return "((" + mangleType(driver, "std::_Rb_tree_node_base") + " *)" + node.getPointer() + ")->" + member;
  }
}
