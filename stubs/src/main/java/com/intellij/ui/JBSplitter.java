package com.intellij.ui;

/** Stand-in for com.intellij.ui.JBSplitter: a panel split in two, its proportion kept under a key. */
public class JBSplitter extends javax.swing.JPanel {
  private float myProportion;
  private final boolean myVertical;
  private javax.swing.JComponent myFirstComponent;
  private javax.swing.JComponent mySecondComponent;
  public JBSplitter() { this(false, 0.5f); }
  public JBSplitter(boolean vertical, float proportion) {
    // Equal grid halves whatever the proportion; IntelliJ's splitter sizes by it and has a
    // draggable divider.
    super(new java.awt.GridLayout(vertical ? 2 : 1, vertical ? 1 : 2));
    myVertical = vertical;
    myProportion = proportion;
  }
  public void setSplitterProportionKey(String key) { }
  public void setFirstComponent(javax.swing.JComponent component) { replace(myFirstComponent, component, 0); myFirstComponent = component; }
  public void setSecondComponent(javax.swing.JComponent component) { replace(mySecondComponent, component, -1); mySecondComponent = component; }
  private void replace(javax.swing.JComponent old, javax.swing.JComponent component, int index) {
    if (old != null) remove(old);
    if (component != null) add(component, index == 0 && getComponentCount() > 0 ? 0 : -1);
  }
}
