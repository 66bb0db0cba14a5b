// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.daemon.quickFix;

/** Stand-in for com.intellij.codeInsight.daemon.quickFix.CreateFileFix: only what this project calls, see stubs/README.md. */
public class CreateFileFix {
}
