package com.intellij.openapi.fileEditor;

/** Stand-in for com.intellij.openapi.fileEditor.FileEditorPolicy: only what this project calls, see stubs/README.md. */
public class FileEditorPolicy {
  public static final FileEditorPolicy NONE = new FileEditorPolicy();
  public static final FileEditorPolicy HIDE_DEFAULT_EDITOR = new FileEditorPolicy();
  public static final FileEditorPolicy PLACE_BEFORE_DEFAULT_EDITOR = new FileEditorPolicy();
  public static final FileEditorPolicy PLACE_AFTER_DEFAULT_EDITOR = new FileEditorPolicy();
}
