// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.injected.editor;

/** Stand-in for com.intellij.injected.editor.DocumentWindow: only what this project calls, see stubs/README.md. */
public class DocumentWindow {
}
