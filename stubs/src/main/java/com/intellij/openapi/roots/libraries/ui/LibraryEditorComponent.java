// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots.libraries.ui;

/** Stand-in for com.intellij.openapi.roots.libraries.ui.LibraryEditorComponent: only what this project calls, see stubs/README.md. */
public class LibraryEditorComponent<T> {
}
