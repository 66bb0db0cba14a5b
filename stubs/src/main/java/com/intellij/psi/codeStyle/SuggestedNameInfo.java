// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.codeStyle;

/** Stand-in for com.intellij.psi.codeStyle.SuggestedNameInfo: only what this project calls, see stubs/README.md. */
public class SuggestedNameInfo {
}
