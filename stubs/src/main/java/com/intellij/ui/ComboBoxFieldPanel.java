// Stand-in for the host's com.intellij.ui.ComboBoxFieldPanel: a labelled editable combo box.
package com.intellij.ui;

import java.awt.event.ActionListener;
import javax.swing.JComboBox;

public class ComboBoxFieldPanel extends AbstractFieldPanel {
  private final JComboBox myComboBox;

  public ComboBoxFieldPanel() { this(new JComboBox()); }
  private ComboBoxFieldPanel(JComboBox comboBox) {
    super(comboBox);
    myComboBox = comboBox;
    myComboBox.setEditable(true);
  }
  public ComboBoxFieldPanel(String[] items, String labelText, String viewerDialogTitle, ActionListener browseButtonActionListener, Runnable documentListener) {
    this();
    for (String item : items) myComboBox.addItem(item);
    setLabelText(labelText);
    setBrowseButtonActionListener(browseButtonActionListener);
    // The listener is only stored: combo box edits never run it here, unlike IntelliJ.
    setChangeListener(documentListener);
  }

  public JComboBox getComboBox() { return myComboBox; }

  @Override
  public String getText() {
    Object item = myComboBox.isEditable() ? myComboBox.getEditor().getItem() : myComboBox.getSelectedItem();
    return item == null ? "" : item.toString();
  }

  @Override
  public void setText(String text) { myComboBox.setSelectedItem(text); }

  public void setItems(Object[] items) {
    myComboBox.removeAllItems();
    for (Object item : items) myComboBox.addItem(item);
  }
}
