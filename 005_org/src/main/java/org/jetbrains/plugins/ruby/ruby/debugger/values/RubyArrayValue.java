/*
 * Shows a Ruby array in the debugger tree: it renders the value like any other value but with the
 * array icon. Its alreadySorted override returns true, so RubyCompositeValue hands that flag to
 * the shared child-building helper instead of false.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.values;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.debugger.RubyDebuggerSupportUtils;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyStackFrame;
import org.rubyforge.debugcommons.model.RubyValue;

public class RubyArrayValue extends RubyCompositeValue {
  public RubyArrayValue(final Project project, XSourcePosition position, @NotNull String name, @NotNull RubyValue rubyValue, final boolean evaluable, final RubyStackFrame frame) {
    super(project, position, name, rubyValue, evaluable, frame);
  }

  @Override
  public void computePresentation(@NotNull final XValueNode node, @NotNull final XValuePlace place) {
    //noinspection ConstantConditions
    if (node == null) {
      throw new IllegalArgumentException();
    }
    //noinspection ConstantConditions
    if (place == null) {
      throw new IllegalArgumentException();
    }
    // A node that is already obsolete is left as it is, so the presentation is not set on it.
    if (node.isObsolete()) {
      return;
    }
    // The label is converted to the IDE encoding first. The last argument makes the node
    // expandable only when the array has variables. The type name is null for values reported as
    // "Array".
    node.setPresentation(AllIcons.Debugger.Db_array, getPresentableTypeName(place), RubyDebuggerSupportUtils.convertToIdeEncoding(myValue.getValueString()), myValue.hasVariables());
  }

  @Override
  protected boolean alreadySorted() {
    // Always true for arrays, unlike the false default in RubyCompositeValue.
    return true;
  }
}
