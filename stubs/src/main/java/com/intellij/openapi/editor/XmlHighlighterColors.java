// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.XmlHighlighterColors: only what this project calls, see stubs/README.md. */
public class XmlHighlighterColors {
}
