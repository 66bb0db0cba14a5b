// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.surroundWith;

/** Stand-in for com.intellij.lang.surroundWith.Surrounder: only what this project calls, see stubs/README.md. */
public interface Surrounder {
}
