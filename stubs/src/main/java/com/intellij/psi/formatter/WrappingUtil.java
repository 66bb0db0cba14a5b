// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.formatter;

/** Stand-in for com.intellij.psi.formatter.WrappingUtil: only what this project calls, see stubs/README.md. */
public class WrappingUtil {
}
