package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.editor.DocumentRunnable: a change to a document, run in a write action. */
public abstract class DocumentRunnable implements Runnable {
  private final Document myDocument;
  private final Project myProject;

  public DocumentRunnable(Document document, Project project) {
    myDocument = document;
    myProject = project;
  }
}
