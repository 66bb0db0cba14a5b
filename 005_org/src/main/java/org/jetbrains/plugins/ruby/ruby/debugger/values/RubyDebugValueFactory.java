/*
 * Maps a variable reported by the Ruby debug backend to the node type the debugger's variables
 * view shows for it, and builds group nodes whose children load later. create picks a node class
 * from the value's reference type name and the variable's hash-value flag, testing in a fixed
 * order and falling back to a generic RubyDebugValue. createGroupValue wraps an array of variables
 * in an anonymous node that fills its children on a pooled thread.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.values;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.CoreTypes;
import org.jetbrains.plugins.ruby.ruby.debugger.RubyDebuggerSupportUtils;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyStackFrame;
import org.rubyforge.debugcommons.model.RubyValue;
import org.rubyforge.debugcommons.model.RubyVariable;

public class RubyDebugValueFactory {
  /**
   * Not instantiable; only the static factory methods are used.
   */
  private RubyDebugValueFactory() {
  }

  @SuppressWarnings({"unchecked"})
  @NotNull
  public static XValue create(final Project project,
                              final XSourcePosition position,
                              final RubyStackFrame frame,
                              @NotNull final String name,
                              @NotNull final RubyVariable variable,
                              boolean root) {
      final RubyValue rubyValue = variable.getValue();
      final String refTypeName = rubyValue.getReferenceTypeName();

      // Order matters: Array and Hash are matched by type name first, so a hash entry whose value
      // is itself an array or hash still gets a composite node, and only other hash entries reach
      // the key => value node, which wins over the number and string checks.
      if ("Array".equals(refTypeName)) {
          return new RubyArrayValue(project, position, name, rubyValue, root, frame);
      }
      else if ("Hash".equals(refTypeName)) {
          return new RubyHashValue(project, position, name, rubyValue, root, frame);
      }
      else if (variable.isHashValue()) {
          return new RubyHashItemValue(project, position, name, rubyValue, frame);
      }
      // A type name in neither CoreTypes list, or a null one, falls through to the generic value.
      for(String n : CoreTypes.Numbers) {
          if (n.equals(refTypeName)) {
              return new RubyPrimitiveValue(project, frame, position, name, rubyValue, root);
          }
      }

      for(String n: CoreTypes.Strings) {
          if (n.equals(refTypeName)) {
              return new RubyStringValue(project, position, frame, name, rubyValue, root);
          }
      }

      return new RubyDebugValue(project, position, name, rubyValue, root, frame);
  }

    public static XValue createGroupValue(final Project project,
                                          final XSourcePosition position,
                                          final Icon icon,
                                          final RubyVariable[] variables,
                                          final RubyStackFrame frame) {
        return new XValue() {
            @Override
            public void computePresentation(@NotNull final XValueNode node, @NotNull final XValuePlace place) {
                // Only the icon is shown, with empty separator and value text, and the node is
                // always expandable.
                node.setPresentation(icon, null, "", "", true);
            }

            @Override
            public void computeChildren(@NotNull final XCompositeNode node) {
                // Children are added from a pooled thread, not from the thread that asked for
                // them.
                ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
                    public void run() {
                        RubyDebuggerSupportUtils.addRubyVariablesToNode(project, position, node, variables, frame, true);
                    }
                });
            }
        };
    }
}
