// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.editorActions;

/** Stand-in for com.intellij.codeInsight.editorActions.ExtendWordSelectionHandler: only what this project calls, see stubs/README.md. */
public interface ExtendWordSelectionHandler {
}
