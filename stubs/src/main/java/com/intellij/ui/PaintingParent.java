package com.intellij.ui;

import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** Stand-in for com.intellij.ui.PaintingParent: only what this project calls, see stubs/README.md. */
public class PaintingParent {
  /** A panel holding one component. */
  public static class Wrapper extends JPanel {
    public Wrapper(JComponent component) {
      super(new BorderLayout());
      add(component, BorderLayout.CENTER);
    }
  }
}
