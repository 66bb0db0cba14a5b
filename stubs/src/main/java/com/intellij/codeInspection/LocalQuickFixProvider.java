// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInspection;

/** Stand-in for com.intellij.codeInspection.LocalQuickFixProvider: only what this project calls, see stubs/README.md. */
public class LocalQuickFixProvider {
}
