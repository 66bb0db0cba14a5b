/*
 * Edits a binary cell. The text field shows the converted value and cannot be typed into. Its
 * action either opens a file chooser or, for a nullable column, first shows a popup offering Set
 * NULL or Load file. The chosen value lives in myValue, which getCellEditorValue returns.
 * BlobFileConsumer and BlobPopupCallback write that field and then stop or cancel editing.
 */
package com.intellij.persistence.run.ui;

import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.ui.components.JBList;
import com.intellij.util.Consumer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.text.Format;
import java.util.List;

import javax.swing.JComponent;

class BlobCellEditor extends ObjectUiFactory.SimpleFormattedEditor {
  Object myValue;
  BlobCellEditorFactory factory;
  TableResultPanel resultPanel;
  TabularDataHandler.Column column;
  boolean nullable;

  BlobCellEditor(BlobCellEditorFactory factory,
                 Format format, boolean editableTextField,
                 TableResultPanel resultPanel, TabularDataHandler.Column column, boolean nullable) {
    super(format, editableTextField);
    this.factory = factory;
    this.resultPanel = resultPanel;
    this.column = column;
    this.nullable = nullable;
  }

  /**
   * Stores the incoming value as the result and makes the field read-only, so typed text can never
   * replace it.
   */
  @Override public String toString(Object aValue) {
    myValue = aValue;
    setEditable(false);
    DatabaseDialect dialect = resultPanel.getDatabaseDialect();
    return resultPanel.getConverter().objectToString(aValue, column, dialect, true);
  }

  /**
   * Always returns the stored value, never the field's text.
   */
  @Override public Object getCellEditorValue() {
    return myValue;
  }

  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    final Consumer<List<VirtualFile>> fileConsumer = new BlobFileConsumer(this);
    // The popup is placed under the source component, so it appears only for a nullable column
    // whose event source is a JComponent; in any other case the file chooser opens at once.
    if (nullable && (source instanceof JComponent)) {
      JBList list = new JBList("Set NULL", "Load file...");
      JBPopupFactory.getInstance().createListPopupBuilder(list)
        .setFocusOwners(new Component[] {list})
        .setItemChoosenCallback(new BlobPopupCallback(this, list, fileConsumer))
        .setRequestFocus(true)
        .createPopup()
        .showUnderneathOf((Component)source);
    }
    else {
      ObjectUiFactory.showFileChooser(resultPanel, fileConsumer);
    }
  }
}
