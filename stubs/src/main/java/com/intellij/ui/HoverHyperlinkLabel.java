package com.intellij.ui;

import javax.swing.event.HyperlinkListener;

/** Stand-in for com.intellij.ui.HoverHyperlinkLabel: only what this project calls, see stubs/README.md. */
public class HoverHyperlinkLabel extends javax.swing.JLabel {
  private final java.util.List<HyperlinkListener> myListeners = new java.util.ArrayList<HyperlinkListener>();
  private String myOriginalText;
  public HoverHyperlinkLabel() {}
  public HoverHyperlinkLabel(String text) { setText(text); }
  /**
   * Listeners are only stored here; IntelliJ's label calls them when the link is clicked.
   */
  public void addHyperlinkListener(HyperlinkListener listener) { myListeners.add(listener); }
  @Override
  public void setText(String text) {
    myOriginalText = text;
    super.setText(text);
  }
  public String getOriginalText() { return myOriginalText; }
}
