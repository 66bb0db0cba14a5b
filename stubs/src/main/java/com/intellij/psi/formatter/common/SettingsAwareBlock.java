// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.formatter.common;

/** Stand-in for com.intellij.psi.formatter.common.SettingsAwareBlock: only what this project calls, see stubs/README.md. */
public interface SettingsAwareBlock {
}
