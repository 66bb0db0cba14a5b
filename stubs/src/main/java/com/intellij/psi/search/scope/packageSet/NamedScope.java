// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.search.scope.packageSet;

/** Stand-in for com.intellij.psi.search.scope.packageSet.NamedScope: only what this project calls, see stubs/README.md. */
public class NamedScope {
  /**
   * Null here, where IntelliJ gives the scope's name.
   */
  public <R> R getName() { return null; }
}
