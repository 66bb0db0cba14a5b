package com.intellij.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** Stand-in for com.intellij.ui.EditorNotificationPanel: a bar above an editor with a text and action links. */
public class EditorNotificationPanel extends JPanel {
  private final JLabel myLabel = new JLabel();
  private final List<String> myActions = new ArrayList<String>();

  public EditorNotificationPanel() {
    add(myLabel);
  }

  public void setText(String text) {
    myLabel.setText(text);
  }

  public String getText() {
    return myLabel.getText();
  }

  public HyperlinkLabel createActionLabel(String text, final Runnable action) {
    HyperlinkLabel label = new HyperlinkLabel(text);
    label.addHyperlinkListener(e -> action.run());
    myActions.add(text);
    add(label);
    return label;
  }

  /** The texts of the action links, in order. */
  public List<String> getActionTexts() {
    return myActions;
  }
}
