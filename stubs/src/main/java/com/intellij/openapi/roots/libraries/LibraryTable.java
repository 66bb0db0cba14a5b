package com.intellij.openapi.roots.libraries;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.openapi.roots.libraries.LibraryTable: named libraries, changed through a model then committed. */
public class LibraryTable {
  private List<Library> myLibraries = new ArrayList<>();

  public Library[] getLibraries() { return myLibraries.toArray(new Library[0]); }

  public Library getLibraryByName(String name) { return findByName(myLibraries, name); }

  public ModifiableModel getModifiableModel() { return new ModifiableModel(this); }

  private static Library findByName(List<Library> libraries, String name) {
    for (Library library : libraries) {
      if (library.getName() != null && library.getName().equals(name)) return library;
    }
    return null;
  }

  public static class ModifiableModel {
    private final LibraryTable myTable;
    private final List<Library> myLibraries;

    ModifiableModel(LibraryTable table) {
      myTable = table;
      myLibraries = new ArrayList<>(table.myLibraries);
    }

    public Library getLibraryByName(String name) { return findByName(myLibraries, name); }

    public Library createLibrary(String name) {
      Library library = new Library(name);
      myLibraries.add(library);
      return library;
    }

    public void removeLibrary(Library library) { myLibraries.remove(library); }

    public void commit() { myTable.myLibraries = new ArrayList<>(myLibraries); }

    public Library[] getLibraries() { return myLibraries.toArray(new Library[0]); }

    public boolean isChanged() { return !myLibraries.equals(myTable.myLibraries); }
  }
}
