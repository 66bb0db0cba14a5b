// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots.libraries;

/** Stand-in for com.intellij.openapi.roots.libraries.Library: only what this project calls, see stubs/README.md. */
public class Library {
  public Library.ModifiableModel getModifiableModel() { return null; }
  public static class ModifiableModel {
  }
}
