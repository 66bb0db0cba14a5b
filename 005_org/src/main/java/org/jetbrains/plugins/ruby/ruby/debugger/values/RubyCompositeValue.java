/*
 * Builds the children of a value that contains other values, and caps the first batch at 100
 * entries. When a call receives more than 100 variables, it shows the first 100, keeps the rest in
 * overflowVariables and reports the remaining count to the node. Any later call adds those kept
 * variables in one go and ignores its own variables argument. Subclasses choose the alreadySorted
 * flag passed to the helper.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.values;

import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XCompositeNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.debugger.RubyDebuggerSupportUtils;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyStackFrame;
import org.rubyforge.debugcommons.model.RubyValue;
import org.rubyforge.debugcommons.model.RubyVariable;

public class RubyCompositeValue extends RubyDebugValue {
  private static final int MAX_CHILDREN = 100;
  /**
   * Stays null until a call sees more than MAX_CHILDREN variables. Once set, it is never cleared,
   * so every later call takes the overflow branch.
   */
  private RubyVariable[] overflowVariables;

  public RubyCompositeValue(final Project project, XSourcePosition position, @NotNull String name, @NotNull RubyValue rubyValue, final boolean evaluable, final RubyStackFrame frame) {
    super(project, position, name, rubyValue, evaluable, frame);
  }

  @Override
  protected final void computeChildren(@NotNull final XCompositeNode node, final RubyVariable[] variables) {
    //noinspection ConstantConditions
    if (node == null) {
      throw new IllegalArgumentException();
    }

    // Here the node asks for the rest of the children, and the leftover is added with no further
    // cap.
    if (overflowVariables != null) {
      RubyDebuggerSupportUtils.addRubyVariablesToNode(myProject, myPosition, node, overflowVariables, myFrame, false, alreadySorted());
      return;
    }

    // For example, 250 variables show the first 100, store 150 as overflow and call
    // tooManyChildren(150). Exactly 100 variables take the else branch and get no overflow.
    if (variables.length > MAX_CHILDREN) {
      RubyVariable[] optimizedVariables = new RubyVariable[MAX_CHILDREN];
      final int overflowLength = variables.length - MAX_CHILDREN;
      overflowVariables = new RubyVariable[overflowLength];
      System.arraycopy(variables, 0, optimizedVariables, 0, MAX_CHILDREN);
      System.arraycopy(variables, MAX_CHILDREN, overflowVariables, 0, overflowLength);
      RubyDebuggerSupportUtils.addRubyVariablesToNode(myProject, myPosition, node, optimizedVariables, myFrame, false, alreadySorted());
      node.tooManyChildren(overflowLength);
    } else {
      RubyDebuggerSupportUtils.addRubyVariablesToNode(myProject, myPosition, node, variables, myFrame, false, alreadySorted());
    }
  }

  protected boolean alreadySorted() {
    // Default for composites: the helper is told the children are not yet sorted.
    return false;
  }
}
