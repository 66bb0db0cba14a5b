// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl.mergeTool;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.diff.impl.mergeTool.MergeVersion: only what this project calls, see stubs/README.md. */
public class MergeVersion {
  public static class MergeDocumentVersion {
    protected final Document myDocument;
    private final String myOriginalText;

    public MergeDocumentVersion(Document document, String originalText) {
      myDocument = document;
      myOriginalText = originalText;
    }

    /**
     * Does nothing here; the platform replaces the document's text with the given text.
     */
    public void applyText(String text, Project project) { }

    public void restoreOriginalContent(Project project) { doRestoreOriginalContent(project); }

    protected void doRestoreOriginalContent(Project project) { }
  }
}
