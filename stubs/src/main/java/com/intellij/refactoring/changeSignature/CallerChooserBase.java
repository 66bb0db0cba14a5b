// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.changeSignature;

/** Stand-in for com.intellij.refactoring.changeSignature.CallerChooserBase: only what this project calls, see stubs/README.md. */
public class CallerChooserBase<T> {
}
