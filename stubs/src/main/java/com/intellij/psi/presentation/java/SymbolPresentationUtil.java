// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.presentation.java;

/** Stand-in for com.intellij.psi.presentation.java.SymbolPresentationUtil: only what this project calls, see stubs/README.md. */
public class SymbolPresentationUtil {
}
