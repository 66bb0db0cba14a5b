/*
 * A dialog button that opens the file chooser for a TextCellEditor. It keeps the editor, the
 * dialog's text area and the builder, so that LoadFileConsumer can fill in the text or close the
 * dialog.
 */
package com.intellij.persistence.run.ui;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.ui.DialogBuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LoadFileAction extends AbstractAction {
  TextCellEditor editor;
  Editor textArea;
  DialogBuilder builder;

  LoadFileAction(TextCellEditor editor, String text, Editor textArea, DialogBuilder builder) {
    super(text);
    this.editor = editor;
    this.textArea = textArea;
    this.builder = builder;
  }

  public void actionPerformed(ActionEvent event) {
    // Each click creates a new consumer bound to this action.
    ObjectUiFactory.showFileChooser(editor.resultPanel, new LoadFileConsumer(this));
  }
}
