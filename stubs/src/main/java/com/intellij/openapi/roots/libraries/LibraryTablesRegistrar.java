// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots.libraries;

/** Stand-in for com.intellij.openapi.roots.libraries.LibraryTablesRegistrar: only what this project calls, see stubs/README.md. */
public class LibraryTablesRegistrar {
}
