// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.application.options.editor;

/** Stand-in for com.intellij.application.options.editor.WebEditorOptions: only what this project calls, see stubs/README.md. */
public class WebEditorOptions {
}
