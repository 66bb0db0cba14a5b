package com.intellij.openapi.roots.libraries;

/** Stand-in for com.intellij.openapi.roots.libraries.LibraryTablesRegistrar: holds the application's library table. */
public class LibraryTablesRegistrar {
  private static final LibraryTablesRegistrar ourInstance = new LibraryTablesRegistrar();
  private final LibraryTable myApplicationTable = new LibraryTable();

  public static LibraryTablesRegistrar getInstance() { return ourInstance; }

  public LibraryTable getLibraryTable() { return myApplicationTable; }
}
