// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.navigation;

/** Stand-in for com.intellij.navigation.GotoClassContributor: only what this project calls, see stubs/README.md. */
public interface GotoClassContributor {
  default String getQualifiedName(NavigationItem p0) { return null; }
  default String getQualifiedNameSeparator() { return null; }
}
