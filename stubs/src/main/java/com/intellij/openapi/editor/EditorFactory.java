// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.editor.EditorFactory: only what this project calls, see stubs/README.md. */
public class EditorFactory {
  public static EditorFactory getInstance() { return null; }
  public <R> R createDocument(String p0) { return null; }
  public <R> R createEditor(Document p0) { return null; }
  public <R> R createEditor(Document p0, Project p1, Object p2, boolean p3) { return null; }
  public void releaseEditor(Editor p0) { }
}
