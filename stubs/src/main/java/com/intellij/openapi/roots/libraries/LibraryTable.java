// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots.libraries;

/** Stand-in for com.intellij.openapi.roots.libraries.LibraryTable: only what this project calls, see stubs/README.md. */
public class LibraryTable {
  public Library getLibraryByName(String p0) { return null; }
  public static class ModifiableModel {
  }
}
