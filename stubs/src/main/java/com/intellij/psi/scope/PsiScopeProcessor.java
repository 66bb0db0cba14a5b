package com.intellij.psi.scope;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import java.util.Set;

/** Stand-in for com.intellij.psi.scope.PsiScopeProcessor: only what this project calls, see stubs/README.md. */
public interface PsiScopeProcessor {
  default boolean execute(PsiElement element, ResolveState state) { return true; }
  default <T> T getHint(com.intellij.openapi.util.Key<T> hintKey) { return null; }
  default void handleEvent(Event event, Object associated) { }

  /** An event a scope tells its processor about while it is walked. */
  interface Event {
    Event SET_DECLARATION_HOLDER = new Event() {};
  }
}
