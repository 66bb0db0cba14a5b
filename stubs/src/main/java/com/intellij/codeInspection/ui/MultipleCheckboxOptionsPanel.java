package com.intellij.codeInspection.ui;

import com.intellij.util.ui.CheckBox;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/** Stand-in for com.intellij.codeInspection.ui.MultipleCheckboxOptionsPanel: a column of check boxes bound to an inspection's boolean fields. */
public class MultipleCheckboxOptionsPanel extends JPanel {
  private final Object myOwner;

  public MultipleCheckboxOptionsPanel(Object owner) {
    myOwner = owner;
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  }

  public void addCheckbox(String label, String property) {
    add(new CheckBox(label, myOwner, property));
  }
}
