package com.intellij.openapi.roots;

import com.intellij.openapi.roots.libraries.Library;

/** Stand-in for com.intellij.openapi.roots.LibraryOrderEntry: a module's dependency on a library, with its scope. */
public class LibraryOrderEntry extends OrderEntry {
  private final Library myLibrary;
  private DependencyScope myScope = DependencyScope.COMPILE;

  public LibraryOrderEntry(Library library) {
    myLibrary = library;
  }

  public Library getLibrary() { return myLibrary; }
  public String getLibraryName() { return myLibrary != null ? myLibrary.getName() : null; }
  public DependencyScope getScope() { return myScope; }
  public void setScope(DependencyScope scope) { myScope = scope; }
}
