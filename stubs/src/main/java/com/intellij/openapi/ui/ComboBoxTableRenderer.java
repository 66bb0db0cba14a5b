package com.intellij.openapi.ui;

import java.awt.Component;
import java.util.EventObject;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Stand-in for com.intellij.openapi.ui.ComboBoxTableRenderer: a table cell shown as the text of its value and edited
 * by picking one of the given values. The stand-in host shows no popup; editing keeps the value.
 */
public class ComboBoxTableRenderer<T> extends JLabel implements TableCellRenderer, TableCellEditor {
  private final T[] myValues;
  private T myValue;
  private final EventListenerList myListeners = new EventListenerList();

  public ComboBoxTableRenderer(T[] values) {
    myValues = values;
  }

  public T[] getValues() { return myValues; }

  protected String getTextFor(T value) {
    return String.valueOf(value);
  }

  @SuppressWarnings("unchecked")
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    setText(value == null ? "" : getTextFor((T)value));
    return this;
  }

  @SuppressWarnings("unchecked")
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    myValue = (T)value;
    setText(value == null ? "" : getTextFor(myValue));
    return this;
  }

  /**
   * Always the value the editor was opened with, since no list is shown; IntelliJ returns the
   * value picked from its popup.
   */
  public Object getCellEditorValue() { return myValue; }

  public boolean isCellEditable(EventObject event) { return true; }

  public boolean shouldSelectCell(EventObject event) { return true; }

  public boolean stopCellEditing() {
    ChangeEvent event = new ChangeEvent(this);
    for (CellEditorListener listener : myListeners.getListeners(CellEditorListener.class)) listener.editingStopped(event);
    return true;
  }

  public void cancelCellEditing() {
    ChangeEvent event = new ChangeEvent(this);
    for (CellEditorListener listener : myListeners.getListeners(CellEditorListener.class)) listener.editingCanceled(event);
  }

  public void addCellEditorListener(CellEditorListener l) { myListeners.add(CellEditorListener.class, l); }

  public void removeCellEditorListener(CellEditorListener l) { myListeners.remove(CellEditorListener.class, l); }
}
