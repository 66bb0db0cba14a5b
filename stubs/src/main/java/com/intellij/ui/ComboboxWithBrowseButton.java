// Stand-in for the host's com.intellij.ui.ComboboxWithBrowseButton: a combo box followed by a "..." button.
package com.intellij.ui;

import com.intellij.openapi.ui.ComponentWithBrowseButton;

import javax.swing.JComboBox;

public class ComboboxWithBrowseButton extends ComponentWithBrowseButton<JComboBox> {
  public ComboboxWithBrowseButton() {
    this(new JComboBox());
  }

  public ComboboxWithBrowseButton(JComboBox comboBox) {
    super(comboBox, null);
  }

  public JComboBox getComboBox() {
    return getChildComponent();
  }
}
