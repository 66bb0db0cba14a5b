package com.intellij.ui;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/** Stand-in for com.intellij.ui.EnumComboBoxModel: the constants of an enum, the first one selected. */
public class EnumComboBoxModel<E extends Enum<E>> extends AbstractListModel<E> implements ComboBoxModel<E> {
  private final E[] myValues;
  private Object mySelected;

  public EnumComboBoxModel(Class<E> enumClass) {
    myValues = enumClass.getEnumConstants();
    mySelected = myValues.length > 0 ? myValues[0] : null;
  }

  public int getSize() {
    return myValues.length;
  }

  public E getElementAt(int index) {
    return myValues[index];
  }

  public void setSelectedItem(Object item) {
    mySelected = item;
    fireContentsChanged(this, -1, -1);
  }

  public Object getSelectedItem() {
    return mySelected;
  }
}
