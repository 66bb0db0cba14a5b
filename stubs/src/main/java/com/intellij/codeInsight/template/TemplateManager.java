package com.intellij.codeInsight.template;

import com.intellij.openapi.editor.Editor;

/** Stand-in for com.intellij.codeInsight.template.TemplateManager: only what this project calls, see stubs/README.md. */
public class TemplateManager {
  private static final TemplateManager INSTANCE = new TemplateManager();
  public static TemplateManager getInstance(com.intellij.openapi.project.Project project) { return INSTANCE; }
  public Template createTemplate(String key, String group) { return new Template(); }
  /** Inserts the template's text at the caret. */
  public void startTemplate(Editor editor, String selectionString, Template template) {
    if (editor == null) return;
    final int offset = editor.getCaretModel().getOffset();
    // Inserts plain text and ignores the selection; IntelliJ starts an editable template.
    editor.getDocument().insertString(offset, template.getTemplateText());
  }
  public <R> R getActiveTemplate(Editor p0) { return null; }
}
