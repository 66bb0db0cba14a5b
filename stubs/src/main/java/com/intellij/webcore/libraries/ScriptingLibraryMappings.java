package com.intellij.webcore.libraries;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.webcore.libraries.ScriptingLibraryMappings: only what this project calls, see stubs/README.md. */
public class ScriptingLibraryMappings {
  public void associate(VirtualFile p0, String p1) { }
  /** Several libraries attached at one scope. */
  public static class CompoundLibrary extends ScriptingLibraryModel {
    private final java.util.List<ScriptingLibraryModel> myLibraries = new java.util.ArrayList<ScriptingLibraryModel>();

    public void addLibrary(ScriptingLibraryModel library) { myLibraries.add(library); }

    public int getLibraryCount() { return myLibraries.size(); }
  }
}
