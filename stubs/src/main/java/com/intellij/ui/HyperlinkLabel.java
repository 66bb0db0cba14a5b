package com.intellij.ui;

/** Stand-in for com.intellij.ui.HyperlinkLabel: a label with a link; a click on the link tells its listeners. */
public class HyperlinkLabel extends javax.swing.JComponent {
  private final java.util.List<javax.swing.event.HyperlinkListener> myListeners = new java.util.ArrayList<javax.swing.event.HyperlinkListener>();
  private String myText = "";

  public HyperlinkLabel() { }
  public HyperlinkLabel(String text) { myText = text == null ? "" : text; }
  /**
   * The colours are ignored here; IntelliJ's label paints the text with them.
   */
  public HyperlinkLabel(String text, java.awt.Color textForegroundColor, java.awt.Color textBackgroundColor, java.awt.Color textEffectColor) {
    this(text);
  }

  public String getText() { return myText; }
  public void setText(String text) { myText = text == null ? "" : text; }
  public void setHyperlinkText(String text) { setText(text); }
  /**
   * The three parts become one plain string here; IntelliJ's label makes only the middle part the
   * link.
   */
  public void setHyperlinkText(String beforeLinkText, String linkText, String afterLinkText) {
    setText(beforeLinkText + linkText + afterLinkText);
  }
  public void addHyperlinkListener(javax.swing.event.HyperlinkListener listener) { myListeners.add(listener); }
  public void removeHyperlinkListener(javax.swing.event.HyperlinkListener listener) { myListeners.remove(listener); }

  /** Acts as a click on the link. */
  public void doClick() {
    javax.swing.event.HyperlinkEvent event = new javax.swing.event.HyperlinkEvent(this, javax.swing.event.HyperlinkEvent.EventType.ACTIVATED, null);
    for (javax.swing.event.HyperlinkListener listener : new java.util.ArrayList<javax.swing.event.HyperlinkListener>(myListeners)) {
      listener.hyperlinkUpdate(event);
    }
  }
}
