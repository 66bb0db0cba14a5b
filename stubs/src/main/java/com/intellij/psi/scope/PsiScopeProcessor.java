// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.scope;

import com.intellij.psi.ResolveState;
import java.util.Set;

/** Stand-in for com.intellij.psi.scope.PsiScopeProcessor: only what this project calls, see stubs/README.md. */
public interface PsiScopeProcessor {
  Object Event = null;
  default <R> R execute(Object p0, ResolveState p1) { return null; }
  default void handleEvent(Object p0, Set p1) { }
  public static class Event {
  }
}
