// Stand-in for the host's com.intellij.openapi.wm.impl.status.TextPanel.
package com.intellij.openapi.wm.impl.status;

/** Stand-in for com.intellij.openapi.wm.impl.status.TextPanel: a component that shows one text. */
public class TextPanel extends javax.swing.JComponent {
  private String myText;

  public TextPanel() {
  }

  public TextPanel(String text) {
    myText = text;
  }

  public String getText() {
    return myText;
  }

  /**
   * Only stored; nothing here paints the text, unlike the platform's panel.
   */
  public void setText(String text) {
    myText = text;
  }

  /** The text the preferred size is measured from. */
  protected String getTextForPreferredSize() {
    return myText;
  }
}
