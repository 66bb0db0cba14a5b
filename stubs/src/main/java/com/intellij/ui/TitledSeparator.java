// Stand-in for the host's com.intellij.ui.TitledSeparator: a titled horizontal line.
package com.intellij.ui;

import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class TitledSeparator extends JPanel {
  private final JLabel myLabel = new JLabel();

  public TitledSeparator() { this(""); }
  public TitledSeparator(String text) {
    super(new BorderLayout());
    add(myLabel, BorderLayout.WEST);
    add(new JSeparator(), BorderLayout.CENTER);
    setText(text);
  }

  public String getText() { return myLabel.getText(); }
  public void setText(String text) { myLabel.setText(text); }
}
