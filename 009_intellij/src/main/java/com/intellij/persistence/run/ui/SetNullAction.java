/*
 * A dialog button offered only for nullable text cells. It stores null as the value and closes
 * with the OK code, so TextCellEditor.actionPerformed sees isOK and commits null.
 */
package com.intellij.persistence.run.ui;

import com.intellij.openapi.ui.DialogBuilder;
import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SetNullAction extends AbstractAction {
  TextCellEditor editor;
  DialogBuilder builder;

  SetNullAction(TextCellEditor editor, String text, DialogBuilder builder) {
    super(text);
    this.editor = editor;
    this.builder = builder;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    // Null must be stored before closing, because the commit reads myValue only after the dialog's
    // show call returns.
    editor.myValue = null;
    builder.getDialogWrapper().close(DialogWrapper.OK_EXIT_CODE);
  }
}
