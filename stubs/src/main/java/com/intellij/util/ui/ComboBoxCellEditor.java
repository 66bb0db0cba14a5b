// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.ui;

import java.util.List;

/** Stand-in for com.intellij.util.ui.ComboBoxCellEditor: only what this project calls, see stubs/README.md. */
public class ComboBoxCellEditor {
  protected boolean isComboboxEditable() { return false; }
  protected List<String> getComboBoxItems() { return null; }
}
