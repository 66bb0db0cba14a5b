// Stand-in for the host's com.intellij.ui.ComboboxSpeedSearch: type-to-select in a combo box; the stand-in only keeps the combo.
package com.intellij.ui;

import javax.swing.JComboBox;

public class ComboboxSpeedSearch {
  private final JComboBox myComboBox;

  public ComboboxSpeedSearch() { this(null); }
  public ComboboxSpeedSearch(JComboBox comboBox) { myComboBox = comboBox; }

  public JComboBox getComponent() { return myComboBox; }
  protected String getElementText(Object element) { return element == null ? null : element.toString(); }
}
