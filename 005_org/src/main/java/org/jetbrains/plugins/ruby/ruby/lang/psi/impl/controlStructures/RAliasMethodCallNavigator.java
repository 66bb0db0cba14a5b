/*
 * Holds a static helper that, given a name element, climbs to the nearest enclosing call. It
 * returns that call only if it is an alias_method call whose first argument is that very element.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/** Finds the alias_method call a name belongs to. */
public class RAliasMethodCallNavigator {
  private RAliasMethodCallNavigator() {
  }

  /** The alias_method call whose first argument (the new name) is element: :bar in alias_method :bar, :foo. */
  @Nullable
  public static RCall getAliasMethodCallByNewName(@Nullable final PsiElement element) {
    // A null element short-circuits to null. Otherwise the search walks up from the element's
    // ancestors to the nearest RCall, so a name nested in an inner call finds that inner call
    // instead.
    final RCall call = element == null ? null : PsiTreeUtil.getParentOfType(element, RCall.class);
    // The command text must equal "alias_method" exactly; any other call name gives null.
    if (call == null || !"alias_method".equals(call.getCommand())) {
      return null;
    }
    final List<RPsiElement> arguments = call.getArguments();
    // This is an identity check against the first argument. In alias_method :bar, :foo, passing
    // :bar returns the call, while :foo (argument 1) or an element inside :bar returns null.
    return !arguments.isEmpty() && arguments.get(0) == element ? call : null;
  }
}
