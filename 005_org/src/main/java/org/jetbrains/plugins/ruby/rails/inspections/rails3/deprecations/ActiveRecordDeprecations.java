/*
 * Reports the ActiveRecord calls that Rails 3 deprecates, dispatching on the call's command name.
 * The caller supplies the visitor that records the problem and builds its message.
 */
package org.jetbrains.plugins.ruby.rails.inspections.rails3.deprecations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.inspections.rails3.Rails3DeprecatedVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/** The ActiveRecord calls Rails 3 deprecates: named_scope, and find with :all/:first/:last. */
public class ActiveRecordDeprecations {
  private ActiveRecordDeprecations() {
  }

  public static void checkActiveRecord(@NotNull final Rails3DeprecatedVisitor visitor, @NotNull final RCall call) {
    final String command = call.getCommand();
    if ("named_scope".equals(command)) {
      visitor.registerProblem(call, Rails3DeprecatedVisitor.buildDeprecationMessage("Use 'scope'", "named_scope"));
    }
    else if ("find".equals(command)) {
      final List<RPsiElement> arguments = call.getCallArguments().getElements();
      // Only the first argument's text is compared, and it must be exactly ":all", ":first" or
      // ":last". find(:all, :conditions => c) is still reported, while find(5) and a call with no
      // arguments are not.
      final String first = arguments.isEmpty() ? null : RubyPsiUtil.getElementText(arguments.get(0));
      if (":all".equals(first) || ":first".equals(first) || ":last".equals(first)) {
        // Drops the leading colon, so ":first" gives the hint "Use 'first'" for "find(:first)".
        final String finder = first.substring(1);
        visitor.registerProblem(call, Rails3DeprecatedVisitor.buildDeprecationMessage("Use '" + finder + "'", "find(" + first + ")"));
      }
    }
  }
}
