// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.findUsages;

/** Stand-in for com.intellij.lang.findUsages.FindUsagesProvider: only what this project calls, see stubs/README.md. */
public interface FindUsagesProvider {
  default <R> R getName() { return null; }
}
