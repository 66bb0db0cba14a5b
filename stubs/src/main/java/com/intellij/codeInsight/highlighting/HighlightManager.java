// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.highlighting;

/** Stand-in for com.intellij.codeInsight.highlighting.HighlightManager: only what this project calls, see stubs/README.md. */
public class HighlightManager {
}
