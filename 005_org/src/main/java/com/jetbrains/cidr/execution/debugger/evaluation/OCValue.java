/*
 * Is the base for every named value in the debugger tree. The name given at construction becomes
 * the label, and a static helper passes a ready list of values to a tree node in a single call.
 */
package com.jetbrains.cidr.execution.debugger.evaluation;

import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.frame.XValueChildrenList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** A named value shown in the debugger tree. */
public abstract class OCValue extends XValue {
  @NotNull protected final String myName;

  protected OCValue(@NotNull String name) {
    myName = name;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  /** Hands the values to the node in list order as one finished batch. */
  public static void addAllTo(@NotNull List<? extends OCValue> values, @NotNull XCompositeNode node) {
    // Sized up front from the list, because every value is added.
    final XValueChildrenList children = new XValueChildrenList(values.size());
    for (OCValue value : values) {
      children.add(value.getName(), value);
    }
    // Marked as sorted so the node keeps list order; otherwise "[10]" would be placed before
    // "[2]".
    children.setAlreadySorted(true);
    // The true flag tells the node that no more children will follow this call.
    node.addChildren(children, true);
  }
}
