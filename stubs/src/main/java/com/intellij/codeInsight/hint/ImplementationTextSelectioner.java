// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.hint;

/** Stand-in for com.intellij.codeInsight.hint.ImplementationTextSelectioner: only what this project calls, see stubs/README.md. */
public interface ImplementationTextSelectioner {
}
