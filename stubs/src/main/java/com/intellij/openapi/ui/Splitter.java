package com.intellij.openapi.ui;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** Stand-in for com.intellij.openapi.ui.Splitter: a panel holding two components, side by side or one above the other. */
public class Splitter extends JPanel {
  private final boolean myVertical;
  private float myProportion;
  private JComponent myFirst;
  private JComponent mySecond;

  public Splitter() { this(false); }
  public Splitter(boolean vertical) { this(vertical, 0.5f); }
  public Splitter(boolean vertical, float proportion) {
    // Equal halves whatever the proportion; IntelliJ sizes the first component by it and lets the
    // divider move.
    super(new java.awt.GridLayout(vertical ? 2 : 1, vertical ? 1 : 2));
    myVertical = vertical;
    myProportion = proportion;
  }

  public boolean getOrientation() { return myVertical; }

  public void setFirstComponent(JComponent component) {
    if (myFirst != null) remove(myFirst);
    myFirst = component;
    if (component != null) add(component, 0);
  }

  public void setSecondComponent(JComponent component) {
    if (mySecond != null) remove(mySecond);
    mySecond = component;
    if (component != null) add(component);
  }
  public void setHonorComponentsMinimumSize(boolean honor) { }
  public void dispose() { }
  public void setShowDividerControls(boolean show) { }
}
