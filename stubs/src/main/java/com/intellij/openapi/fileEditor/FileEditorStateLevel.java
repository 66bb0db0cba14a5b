// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileEditor;

/** Stand-in for com.intellij.openapi.fileEditor.FileEditorStateLevel: only what this project calls, see stubs/README.md. */
public class FileEditorStateLevel {
  public static final Object FULL = null;
}
