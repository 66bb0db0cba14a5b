// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

/** Written from its callers in this project: only the members that they use. */
public class JSEditorTextField {
  public JSEditorTextField() {}
  public JSEditorTextField(Project p0, Document p1, boolean p2, Object p3) {}
  public JSEditorTextField(Object p0, Document p1) {}
}
