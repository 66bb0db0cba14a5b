package com.intellij.refactoring.ui;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** Stand-in for com.intellij.refactoring.ui.DocCommentPanel: the titled choice of what to do with doc comments. */
public class DocCommentPanel extends JPanel {
  /** The host's policies: 0 keeps comments as they are, 1 moves them, 2 copies them. */
  private int myPolicy = 1;

  public DocCommentPanel() {
  }

  public DocCommentPanel(String title) {
    setBorder(BorderFactory.createTitledBorder(title));
  }

  /**
   * Always 1: unlike IntelliJ, no buttons change it.
   */
  public int getPolicy() { return myPolicy; }

}
