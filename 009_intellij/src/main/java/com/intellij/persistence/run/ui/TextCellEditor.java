/*
 * Edits text and CLOB cells. Short values are typed directly into the field, and any other value
 * is shown read-only. The action opens a dialog holding a full text editor. Inside it,
 * SetNullAction, LoadFileAction and TextOkOperation write the result into myValue.
 * myDialogWasShown then makes getCellEditorValue prefer that field over the text field.
 */
package com.intellij.persistence.run.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.actions.EditorActionUtil;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.editor.impl.EditorFactoryImpl;
import com.intellij.openapi.ui.DialogBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.jdbc.LobInfo;
import com.intellij.persistence.run.TabularDataHandler;

import java.awt.event.ActionEvent;
import java.text.Format;

class TextCellEditor extends ObjectUiFactory.SimpleFormattedEditor {
  Object myValue;
  /**
   * Set only after the dialog closes with OK, and reset whenever a new value is loaded in
   * toString.
   */
  private boolean myDialogWasShown;
  TextCellEditorFactory factory;
  TableResultPanel resultPanel;
  TabularDataHandler.Column column;
  boolean nullable;

  TextCellEditor(TextCellEditorFactory factory,
                 Format format, boolean editableTextField,
                 TableResultPanel resultPanel, TabularDataHandler.Column column, boolean nullable) {
    super(format, editableTextField);
    this.factory = factory;
    this.resultPanel = resultPanel;
    this.column = column;
    this.nullable = nullable;
  }

  @Override
  public String toString(Object aValue) {
    // Loading a new value clears any earlier dialog result, and the field is editable only when
    // the value counts as plain text.
    myValue = aValue;
    myDialogWasShown = false;
    boolean plainStringValue = isPlainStringValue();
    setEditable(plainStringValue);
    // An inline-editable LOB shows its CLOB data. Any other LOB kind that passes the plain-text
    // check has length 0, so it shows an empty string.
    if (plainStringValue && myValue instanceof LobInfo) {
      return myValue instanceof LobInfo.ClobInfo ? ((LobInfo.ClobInfo)myValue).data : "";
    }
    else {
      DatabaseDialect dialect = resultPanel.getDatabaseDialect();
      return resultPanel.getConverter().objectToString(aValue, column, dialect, true);
    }
  }

  /**
   * Plain text means null, a String, a ClobInfo strictly below the size limit, or any LOB of
   * length 0. With a limit of 1000, a ClobInfo of length 999 is plain and one of length 1000 is
   * not.
   */
  private boolean isPlainStringValue() {
    return myValue == null ||
           myValue instanceof String ||
           (myValue instanceof LobInfo.ClobInfo && ((LobInfo.ClobInfo)myValue).length < resultPanel.getConverter().getMaxLobSize()) ||
           (myValue instanceof LobInfo && ((LobInfo)myValue).length == 0);
  }

  @Override public Object getCellEditorValue() {
    // After an OK from the dialog, or while the field is read-only, the stored value is returned.
    // Otherwise the superclass returns the value taken from the field's text.
    return myDialogWasShown || !isEditable() ? myValue : super.getCellEditorValue();
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    DialogBuilder builder = new DialogBuilder(resultPanel);

    // When the field is editable, the dialog starts from its current contents, so text typed but
    // not yet committed carries over.
    Object source = !isEditable() ? myValue : super.getCellEditorValue();

    EditorFactoryImpl factory = (EditorFactoryImpl)EditorFactory.getInstance();
    Document document = factory.createDocument(true);
    ((DocumentImpl)document).setAcceptSlashR(true);

    boolean plainStringValue = isPlainStringValue();
    String textValue;
    if (plainStringValue &&
        source instanceof LobInfo) {
      textValue = source instanceof LobInfo.ClobInfo ? ((LobInfo.ClobInfo)source).data : "";
    }
    else {
      DatabaseDialect dialect = resultPanel.getDatabaseDialect();
      textValue = resultPanel.getConverter().objectToString(source, column, dialect, true);
    }
    document.setText(StringUtil.notNullize(textValue));

    // Only plain values get an editable editor and an OK button. Any other value can change in the
    // dialog only through Set NULL or a file load.
    Editor textArea = plainStringValue ? factory.createEditor(document) : factory.createViewer(document);
    textArea.addEditorMouseListener(EditorActionUtil.createEditorPopupHandler("CutCopyPasteGroup"));
    builder.setCenterPanel(textArea.getComponent());
    builder.setPreferedFocusComponent(textArea.getContentComponent());
    builder.addCancelAction();
    if (nullable) {
      builder.addAction(new SetNullAction(this, "Set &NULL", builder));
    }
    builder.addAction(new LoadFileAction(this, "Load &file...", textArea, builder));
    if (plainStringValue) {
      builder.addOkAction();
      builder.setOkOperation(new TextOkOperation(this, textArea, builder));
    }

    builder.setTitle("Enter text data or choose file:");
    builder.setDimensionServiceKey("com.intellij.persistence.run.ui.ObjectUiFactory#TextEditor");

    // show returns once the dialog closes, and the editor is released whatever the outcome.
    builder.show();
    factory.releaseEditor(textArea);
    // Only an OK exit commits. That exit comes from OK, Set NULL, or a file load that closes the
    // dialog, while Cancel commits nothing here.
    if (builder.getDialogWrapper().isOK()) {
      myDialogWasShown = true;
      stopCellEditing();
    }
  }
}
