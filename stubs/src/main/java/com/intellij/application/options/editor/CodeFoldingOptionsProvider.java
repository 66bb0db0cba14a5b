// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.application.options.editor;

/** Stand-in for com.intellij.application.options.editor.CodeFoldingOptionsProvider: only what this project calls, see stubs/README.md. */
public interface CodeFoldingOptionsProvider {
}
