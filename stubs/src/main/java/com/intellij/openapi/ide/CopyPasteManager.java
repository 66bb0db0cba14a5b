// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.ide;

/** Stand-in for com.intellij.openapi.ide.CopyPasteManager: only what this project calls, see stubs/README.md. */
public class CopyPasteManager {
}
