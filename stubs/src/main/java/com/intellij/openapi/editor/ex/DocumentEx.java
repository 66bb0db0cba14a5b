// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.ex;

/** Stand-in for com.intellij.openapi.editor.ex.DocumentEx: only what this project calls, see stubs/README.md. */
public class DocumentEx {
}
