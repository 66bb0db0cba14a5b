package com.intellij.webcore.libraries;

/** Stand-in for com.intellij.webcore.libraries.ScriptingLibraryManager: only what this project calls, see stubs/README.md. */
public class ScriptingLibraryManager {
  private final com.intellij.openapi.roots.libraries.LibraryTable myGlobalTable = new com.intellij.openapi.roots.libraries.LibraryTable();
  private final com.intellij.openapi.roots.libraries.LibraryTable myProjectTable = new com.intellij.openapi.roots.libraries.LibraryTable();

  /**
   * Does nothing here, whereas IntelliJ's manager commits the pending library changes.
   */
  public void commitChanges() { }
  /** The table of the libraries kept at the level. */
  public com.intellij.openapi.roots.libraries.LibraryTable getLibraryTable(ScriptingLibraryModel.LibraryLevel level) {
    return level == ScriptingLibraryModel.LibraryLevel.GLOBAL ? myGlobalTable : myProjectTable;
  }
  /** Creates a library of the source file at the URL; the stand-in keeps no library models. */
  public ScriptingLibraryModel createSourceLibrary(String name, String sourceUrl, String docUrl, ScriptingLibraryModel.LibraryLevel level,
                                                   com.intellij.webcore.ScriptingFrameworkDescriptor framework) {
    return null;
  }
  public <R> R getAllLibraries() { return null; }
}
