/*
 * Handles a choice from the nullable-BLOB popup by acting on the index of the selected entry.
 */
package com.intellij.persistence.run.ui;

import com.intellij.ui.components.JBList;
import com.intellij.util.Consumer;

class BlobPopupCallback implements Runnable {
  JBList list;
  Consumer fileConsumer;
  BlobCellEditor editor;

  BlobPopupCallback(BlobCellEditor editor, JBList list, Consumer fileConsumer) {
    this.editor = editor;
    this.list = list;
    this.fileConsumer = fileConsumer;
  }

  public void run() {
    // index 0 is "Set NULL", index 1 is "Load file..."
    int index = list.getSelectedIndex();
    // Set NULL stores null and commits at once. An index of -1, meaning nothing is selected, does
    // nothing.
    if (index == 0) {
      editor.myValue = null;
      editor.stopCellEditing();
    }
    else if (index == 1) {
      // Editing is not stopped here. The shared file consumer stops or cancels it once the chooser
      // returns.
      ObjectUiFactory.showFileChooser(editor.resultPanel, fileConsumer);
    }
  }
}
