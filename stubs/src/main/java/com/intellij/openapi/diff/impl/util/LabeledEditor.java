package com.intellij.openapi.diff.impl.util;

import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** Stand-in for com.intellij.openapi.diff.impl.util.LabeledEditor: an editor component under its label. */
public class LabeledEditor extends JPanel {
  public LabeledEditor() {
    super(new BorderLayout());
  }

  public void setComponent(JComponent component, JComponent label) {
    removeAll();
    add(label, BorderLayout.NORTH);
    add(component, BorderLayout.CENTER);
  }
}
