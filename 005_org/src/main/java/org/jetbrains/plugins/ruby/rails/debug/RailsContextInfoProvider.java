/*
 * Gives the Ruby debugger extra expressions to evaluate, asking for params when the container's
 * file resolves to a Rails controller.
 */
package org.jetbrains.plugins.ruby.rails.debug;

import com.intellij.xdebugger.XSourcePosition;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.ruby.debugger.RubyDebuggerSupportUtils;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RailsContextInfoProvider implements RubyDebuggerSupportUtils.ContextInfoProvider {
  @Override
  @NotNull
  public List<String> getEvaluateExpression(final RContainer container, final XSourcePosition sourcePosition) {
    // Test that we are at RailsController instance context.
    if (RailsController.fromFile(container.getContainingFile()) != null) {
      return Collections.singletonList("params");
    } else {
      // Any other file contributes no expressions, and an empty list is returned rather than null.
      return Collections.emptyList();
    }
  }
}
