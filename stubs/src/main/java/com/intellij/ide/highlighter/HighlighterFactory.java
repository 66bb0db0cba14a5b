// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.highlighter;

/** Stand-in for com.intellij.ide.highlighter.HighlighterFactory: only what this project calls, see stubs/README.md. */
public class HighlighterFactory {
}
