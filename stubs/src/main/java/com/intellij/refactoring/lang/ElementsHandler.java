// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.lang;

/** Stand-in for com.intellij.refactoring.lang.ElementsHandler: only what this project calls, see stubs/README.md. */
public interface ElementsHandler {
}
