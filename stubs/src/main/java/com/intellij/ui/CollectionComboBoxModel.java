package com.intellij.ui;

import java.util.List;
import javax.swing.DefaultComboBoxModel;

/** Stand-in for com.intellij.ui.CollectionComboBoxModel: only what this project calls, see stubs/README.md. */
public class CollectionComboBoxModel extends DefaultComboBoxModel {
  public CollectionComboBoxModel() {}
  public CollectionComboBoxModel(List items, Object selection) {
    for (Object item : items) addElement(item);
    setSelectedItem(selection);
  }
  public void update() { fireContentsChanged(this, -1, -1); }
}
