package com.intellij.util.ui;

import com.intellij.openapi.ui.ComponentWithBrowseButton;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** Stand-in for com.intellij.util.ui.CellEditorComponentWithBrowseButton: the editor of a table cell with a browse button. */
public class CellEditorComponentWithBrowseButton<T extends JComponent> extends JPanel {
  private final ComponentWithBrowseButton<T> myComponent;

  public CellEditorComponentWithBrowseButton(ComponentWithBrowseButton<T> component, AbstractTableCellEditor editor) {
    super(new BorderLayout());
    // The editor argument is not kept here, unlike in the host class.
    myComponent = component;
    add(component, BorderLayout.CENTER);
  }

  public T getChildComponent() {
    return myComponent.getChildComponent();
  }
}
