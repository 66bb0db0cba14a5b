/*
 * Presents a Ruby Hash variable as a node with the hash icon and the backend's value string
 * converted to the IDE encoding, expandable only when the backend reports nested variables.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.values;

import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;

import icons.RubyIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.debugger.RubyDebuggerSupportUtils;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyStackFrame;
import org.rubyforge.debugcommons.model.RubyValue;

public class RubyHashValue extends RubyCompositeValue {
  public RubyHashValue(final Project project,
                        final XSourcePosition position,
                        @NotNull final String name,
                        @NotNull final RubyValue value,
                        boolean root,
                        final RubyStackFrame frame) {
      super(project, position, name, value, root, frame);
  }

    public void computePresentation(@NotNull XValueNode node, @NotNull XValuePlace place) {
        // A node the view has already discarded is left untouched, so a late result does not write
        // into a stale tree.
        if (node.isObsolete()) return;
        // The four-argument form keeps the view's default separator between name and value, unlike
        // hash entries.
        node.setPresentation(
                RubyIcons.Ruby.Debugger.Db_hash,
                getPresentableTypeName(place),
                RubyDebuggerSupportUtils.convertToIdeEncoding(myValue.getValueString()),
                myValue.hasVariables()
        );
    }
}
