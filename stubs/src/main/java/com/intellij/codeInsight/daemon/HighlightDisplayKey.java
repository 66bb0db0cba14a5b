// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.daemon;

/** Stand-in for com.intellij.codeInsight.daemon.HighlightDisplayKey: only what this project calls, see stubs/README.md. */
public class HighlightDisplayKey {
}
