// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots.impl.libraries;

/** Stand-in for com.intellij.openapi.roots.impl.libraries.ProjectLibraryTable: only what this project calls, see stubs/README.md. */
public class ProjectLibraryTable {
}
