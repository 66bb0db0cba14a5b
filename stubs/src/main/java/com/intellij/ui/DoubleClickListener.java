package com.intellij.ui;

/** Stand-in for com.intellij.ui.DoubleClickListener: calls onDoubleClick for a double click on the component it is installed on. */
public abstract class DoubleClickListener {
  protected abstract boolean onDoubleClick(java.awt.event.MouseEvent event);

  public void installOn(java.awt.Component component) {
    component.addMouseListener(new java.awt.event.MouseAdapter() {
      @Override
      public void mouseClicked(java.awt.event.MouseEvent e) {
        if (e.getClickCount() == 2 && onDoubleClick(e)) e.consume();
      }
    });
  }
}
