// Stand-in for the host's com.intellij.ui.ClickListener.
package com.intellij.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Stand-in for com.intellij.ui.ClickListener: a mouse click on a component, with its click count. */
public class ClickListener {
  public boolean onClick(MouseEvent event, int clickCount) { return false; }

  /** Listens to the clicks on the component. */
  public void installOn(Component component) {
    component.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (onClick(e, e.getClickCount())) e.consume();
      }
    });
  }
}
