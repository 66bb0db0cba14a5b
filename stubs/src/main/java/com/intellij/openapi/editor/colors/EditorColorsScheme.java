// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.colors;

/** Stand-in for com.intellij.openapi.editor.colors.EditorColorsScheme: only what this project calls, see stubs/README.md. */
public class EditorColorsScheme {
}
