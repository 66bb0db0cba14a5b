package com.intellij.openapi.fileEditor;


/** Stand-in for com.intellij.openapi.fileEditor.FileEditorState: only what this project calls, see stubs/README.md. */
public interface FileEditorState {
  FileEditorState INSTANCE = new FileEditorState() { };
}
