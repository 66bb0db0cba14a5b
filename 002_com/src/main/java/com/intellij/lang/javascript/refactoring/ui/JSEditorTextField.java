/*
 * Wraps an editor text field around the given document, always in the JavaScript file type. The
 * two-argument constructor delegates with one-line mode on and no file type.
 */
package com.intellij.lang.javascript.refactoring.ui;

import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.ui.EditorTextField;

/** A text field editing JavaScript code (a code fragment's document) in the refactoring dialogs. */
public class JSEditorTextField extends EditorTextField {
  public JSEditorTextField(Project project, Document document, boolean oneLineMode, Object fileType) {
    super(document, project, JavaScriptSupportLoader.JAVASCRIPT);
  }

  public JSEditorTextField(Project project, Document document) {
    this(project, document, true, null);
  }
}
