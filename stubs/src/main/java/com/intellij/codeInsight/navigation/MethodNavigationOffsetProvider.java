// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.navigation;

/** Stand-in for com.intellij.codeInsight.navigation.MethodNavigationOffsetProvider: only what this project calls, see stubs/README.md. */
public interface MethodNavigationOffsetProvider {
  public interface StructureCallNavigationOffsetProvider {
  }
}
