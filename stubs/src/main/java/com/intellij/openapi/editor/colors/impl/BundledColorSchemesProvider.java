// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.colors.impl;

/** Stand-in for com.intellij.openapi.editor.colors.impl.BundledColorSchemesProvider: only what this project calls, see stubs/README.md. */
public interface BundledColorSchemesProvider {
}
