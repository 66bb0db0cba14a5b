// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.scope;

/** Stand-in for com.intellij.psi.scope.BaseScopeProcessor: only what this project calls, see stubs/README.md. */
public class BaseScopeProcessor implements PsiScopeProcessor {
  public void handleEvent(PsiScopeProcessor.Event p0, Object p1) { }
  public <R> R getReferenceElementType() { return null; }
}
