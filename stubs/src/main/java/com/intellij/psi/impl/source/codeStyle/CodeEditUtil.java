// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.codeStyle;

/** Stand-in for com.intellij.psi.impl.source.codeStyle.CodeEditUtil: only what this project calls, see stubs/README.md. */
public class CodeEditUtil {
}
