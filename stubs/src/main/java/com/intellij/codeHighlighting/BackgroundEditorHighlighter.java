// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeHighlighting;

/** Stand-in for com.intellij.codeHighlighting.BackgroundEditorHighlighter: only what this project calls, see stubs/README.md. */
public class BackgroundEditorHighlighter {
}
