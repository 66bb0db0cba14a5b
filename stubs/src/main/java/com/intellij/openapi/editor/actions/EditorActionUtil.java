// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.actions;

/** Stand-in for com.intellij.openapi.editor.actions.EditorActionUtil: only what this project calls, see stubs/README.md. */
public class EditorActionUtil {
}
