package com.intellij.refactoring.ui;

import javax.swing.JComboBox;

/** Stand-in for com.intellij.refactoring.ui.ComboBoxVisibilityPanel: picks the visibility in a combo box showing the names. */
public class ComboBoxVisibilityPanel<V> extends VisibilityPanelBase<V> {
  private final V[] myOptions;
  private final JComboBox<String> myComboBox;

  public ComboBoxVisibilityPanel(V[] options, String[] presentableNames) {
    myOptions = options;
    myComboBox = new JComboBox<String>(presentableNames);
    add(myComboBox);
  }

  @Override
  public V getVisibility() {
    int index = myComboBox.getSelectedIndex();
    return index < 0 ? null : myOptions[index];
  }

  @Override
  public void setVisibility(V visibility) {
    for (int i = 0; i < myOptions.length; i++) {
      if (myOptions[i].equals(visibility)) myComboBox.setSelectedIndex(i);
    }
  }
}
