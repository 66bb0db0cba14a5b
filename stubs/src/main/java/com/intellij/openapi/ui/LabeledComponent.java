package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;

/** Stand-in for com.intellij.openapi.ui.LabeledComponent: a component with a label above or beside it. */
public class LabeledComponent<T> extends JComponent {
  private final JLabel myLabel = new JLabel();
  private T myComponent;
  private String myLabelLocation = BorderLayout.NORTH;

  public LabeledComponent() {
    setLayout(new BorderLayout());
    add(myLabel, myLabelLocation);
  }

  /**
   * The text, mnemonic marks included, is shown as given; IntelliJ makes a mnemonic mark the
   * label's mnemonic.
   */
  public void setText(String text) { myLabel.setText(text); }
  public String getText() { return myLabel.getText(); }
  /** The label's text as given, mnemonic marks included. */
  public String getRawText() { return myLabel.getText(); }
  public JLabel getLabel() { return myLabel; }

  @SuppressWarnings("unchecked")
  public void setComponent(Object component) {
    if (myComponent instanceof java.awt.Component) remove((java.awt.Component)myComponent);
    myComponent = (T)component;
    if (component instanceof java.awt.Component) add((java.awt.Component)component, BorderLayout.CENTER);
  }

  public T getComponent() { return myComponent; }

  /** Creates the component from its class name (as a UI form does) and sets it. */
  public void setComponentClass(String className) {
    try {
      setComponent(Class.forName(className).getDeclaredConstructor().newInstance());
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(className, e);
    }
  }

  /**
   * Ignored here; IntelliJ aligns the label with the anchor's.
   */
  public void setAnchor(JComponent anchor) { }

  public void setLabelLocation(String location) {
    myLabelLocation = location;
    remove(myLabel);
    add(myLabel, location);
  }
}
