// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.daemon.impl.quickfix;

/** Stand-in for com.intellij.codeInsight.daemon.impl.quickfix.RenameFileFix: only what this project calls, see stubs/README.md. */
public class RenameFileFix {
}
