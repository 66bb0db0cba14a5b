package com.intellij.webcore.libraries;

/** Stand-in for com.intellij.webcore.libraries.ScriptingLibraryModel: only what this project calls, see stubs/README.md. */
public class ScriptingLibraryModel {
  /** Where a library is kept: for all projects, or in one project. */
  public enum LibraryLevel { GLOBAL, PROJECT }
  public <R> R getFrameworkDescriptor() { return null; }
  /**
   * Always null here, whereas IntelliJ's model returns its library's name.
   */
  public String getName() { return null; }
  public boolean isPredefined() { return false; }
  public java.util.Set<com.intellij.openapi.vfs.VirtualFile> getCompactFiles() { return java.util.Collections.emptySet(); }
  public java.util.Set<com.intellij.openapi.vfs.VirtualFile> getSourceFiles() { return java.util.Collections.emptySet(); }
}
