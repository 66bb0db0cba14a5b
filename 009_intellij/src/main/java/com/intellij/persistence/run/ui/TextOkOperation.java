/*
 * The OK handler of the text dialog. It copies the text area's contents into the editor's value
 * and closes with the OK code, which makes TextCellEditor commit it.
 */
package com.intellij.persistence.run.ui;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.ui.DialogBuilder;
import com.intellij.openapi.ui.DialogWrapper;

class TextOkOperation implements Runnable {
  TextCellEditor editor;
  Editor textArea;
  DialogBuilder builder;

  TextOkOperation(TextCellEditor editor, Editor textArea, DialogBuilder builder) {
    this.editor = editor;
    this.textArea = textArea;
    this.builder = builder;
  }

  public void run() {
    // The text is read before closing, because TextCellEditor releases the editor once the dialog
    // returns.
    editor.myValue = textArea.getDocument().getText();
    builder.getDialogWrapper().close(DialogWrapper.OK_EXIT_CODE);
  }
}
