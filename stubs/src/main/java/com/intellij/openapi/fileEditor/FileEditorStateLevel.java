package com.intellij.openapi.fileEditor;

/** Stand-in for com.intellij.openapi.fileEditor.FileEditorStateLevel: how much of an editor's state is asked for. */
public enum FileEditorStateLevel {
  FULL, UNDO, NAVIGATION
}
