// Stand-in for the host's com.intellij.util.ui.ComboBoxCellEditor: a table cell editor choosing from a combo box.
package com.intellij.util.ui;

import java.awt.Component;
import java.util.List;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

public abstract class ComboBoxCellEditor extends DefaultCellEditor {
  public ComboBoxCellEditor() { super(new JComboBox()); }

  protected abstract List<String> getComboBoxItems();

  protected boolean isComboboxEditable() { return false; }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    JComboBox comboBox = (JComboBox)getComponent();
    comboBox.removeAllItems();
    for (String item : getComboBoxItems()) comboBox.addItem(item);
    comboBox.setEditable(isComboboxEditable());
    comboBox.setSelectedItem(value);
    return comboBox;
  }
}
