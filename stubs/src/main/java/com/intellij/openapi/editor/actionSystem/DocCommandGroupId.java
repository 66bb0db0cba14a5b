package com.intellij.openapi.editor.actionSystem;

/** Stand-in for com.intellij.openapi.editor.actionSystem.DocCommandGroupId: only what this project calls, see stubs/README.md. */
public class DocCommandGroupId {
  private final Object myDocument;
  private DocCommandGroupId(Object document) { myDocument = document; }
  /** A group of its own for each call: commands with such ids are never merged. */
  public static DocCommandGroupId noneGroupId(com.intellij.openapi.editor.Document document) { return new DocCommandGroupId(document); }
  public Object getDocument() { return myDocument; }
}
