package com.intellij.webcore.libraries;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.webcore.libraries.ScriptingLibraryMappings: only what this project calls, see stubs/README.md. */
public class ScriptingLibraryMappings {
  private final java.util.Map<VirtualFile, java.util.Set<String>> myAssociations = new java.util.HashMap<VirtualFile, java.util.Set<String>>();

  /** Attaches the library of the name to the file (the project when null). */
  public void associate(VirtualFile file, String libraryName) { associate(file, libraryName, false); }
  public void associate(VirtualFile file, String libraryName, boolean predefined) {
    java.util.Set<String> names = myAssociations.get(file);
    if (names == null) myAssociations.put(file, names = new java.util.LinkedHashSet<String>());
    names.add(libraryName);
  }
  public void disassociate(VirtualFile file, String libraryName) {
    java.util.Set<String> names = myAssociations.get(file);
    if (names != null) names.remove(libraryName);
  }
  public boolean isAssociatedWith(VirtualFile file, String libraryName) {
    java.util.Set<String> names = myAssociations.get(file);
    return names != null && names.contains(libraryName);
  }
  /** Several libraries attached at one scope. */
  public static class CompoundLibrary extends ScriptingLibraryModel {
    private final java.util.List<ScriptingLibraryModel> myLibraries = new java.util.ArrayList<ScriptingLibraryModel>();

    public void addLibrary(ScriptingLibraryModel library) { myLibraries.add(library); }

    public int getLibraryCount() { return myLibraries.size(); }
  }
}
