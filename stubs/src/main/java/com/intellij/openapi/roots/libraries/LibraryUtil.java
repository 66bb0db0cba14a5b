package com.intellij.openapi.roots.libraries;

/** Stand-in for com.intellij.openapi.roots.libraries.LibraryUtil: only what this project calls, see stubs/README.md. */
public class LibraryUtil {
  /** The library holding the class; the stand-in host has no libraries. */
  public static Library findLibraryByClass(String fqn, com.intellij.openapi.project.Project project) { return null; }
}
