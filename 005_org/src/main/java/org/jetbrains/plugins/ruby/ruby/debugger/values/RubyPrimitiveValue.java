/*
 * Presents numeric values, and through RubyStringValue string values too, with the primitive icon
 * and the backend's value string in the IDE encoding.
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

public class RubyPrimitiveValue extends RubyDebugValue {
  /**
   * Unlike its siblings this constructor takes frame before position, then passes them to
   * RubyDebugValue in that class's order.
   */
  public RubyPrimitiveValue(final Project project,
                             final RubyStackFrame frame, 
                             final XSourcePosition position,
                             @NotNull final String name,
                             @NotNull final RubyValue value,
                             final boolean isRoot) {
      super(project, position, name, value, isRoot, frame);
  }

  public void computePresentation(@NotNull XValueNode node, @NotNull XValuePlace place) {
    if (node.isObsolete()) return;
    // hasVariables still decides expandability, so a number that carries variables can be opened.
    node.setPresentation(
            AllIcons.Debugger.Db_primitive,
            getPresentableTypeName(place),
            RubyDebuggerSupportUtils.convertToIdeEncoding(myValue.getValueString()),
            myValue.hasVariables()
            );
  }
}
