package com.intellij.openapi.fileEditor.ex;

/** Stand-in for com.intellij.openapi.fileEditor.ex.FileEditorProviderManager: only what this project calls, see stubs/README.md. */
public class FileEditorProviderManager {
  private static final FileEditorProviderManager ourInstance = new FileEditorProviderManager();
  public static FileEditorProviderManager getInstance() { return ourInstance; }
  /**
   * Always empty; IntelliJ lists the providers that accept the file.
   */
  public com.intellij.openapi.fileEditor.FileEditorProvider[] getProviders(com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile file) { return new com.intellij.openapi.fileEditor.FileEditorProvider[0]; }
}
