// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.command.undo;

/** Stand-in for com.intellij.openapi.command.undo.DocumentReferenceProvider: only what this project calls, see stubs/README.md. */
public interface DocumentReferenceProvider {
}
