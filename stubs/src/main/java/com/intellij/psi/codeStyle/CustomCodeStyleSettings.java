// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.codeStyle;

/** Stand-in for com.intellij.psi.codeStyle.CustomCodeStyleSettings: only what this project calls, see stubs/README.md. */
public class CustomCodeStyleSettings {
}
