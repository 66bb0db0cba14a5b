/*
 * Shows one entry of a Ruby hash as name => value, and offers no way to edit it.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.values;

import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XValueModifier;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.debugger.RubyDebuggerSupportUtils;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyStackFrame;
import org.rubyforge.debugcommons.model.RubyValue;

public class RubyHashItemValue extends RubyDebugValue {
    @NonNls
    private static final String KEY_VALUE_SEPARATOR = " => ";

    /**
     * Hash entries are never root values, so root is always passed as false.
     */
    public RubyHashItemValue(final Project project,
                       final XSourcePosition position,
                       @NotNull final String name,
                       @NotNull final RubyValue value,
                       final RubyStackFrame frame) {
      super(project, position, name, value, false, frame);
  }

  public void computePresentation(@NotNull XValueNode node, @NotNull XValuePlace place) {
      if (node.isObsolete()) return;
        // The five-argument form puts KEY_VALUE_SEPARATOR between name and value, so an entry
        // named :a with value 1 reads :a => 1; it is expandable only when the backend value has
        // variables.
        node.setPresentation(
                null,
                getPresentableTypeName(place),
                KEY_VALUE_SEPARATOR,
                RubyDebuggerSupportUtils.convertToIdeEncoding(myValue.getValueString()),
                myValue.hasVariables()
        );
    }

    @Override
    public XValueModifier getModifier() {
        // Returning no modifier keeps the entry read-only in the variables view.
        return null;
    }
}
