// Stand-in for the host's com.intellij.ui.AbstractFieldPanel: a labelled panel around one input component.
package com.intellij.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class AbstractFieldPanel extends JPanel {
  private final JComponent myComponent;
  private final JLabel myLabel = new JLabel();
  private Runnable myChangeListener;
  private ActionListener myBrowseButtonActionListener;

  public AbstractFieldPanel(JComponent component) {
    super(new BorderLayout());
    myComponent = component;
  }

  public abstract String getText();
  public abstract void setText(String text);

  public JComponent getComponent() { return myComponent; }
  public void setLabelText(String text) { myLabel.setText(text); }
  public Runnable getChangeListener() { return myChangeListener; }
  public void setChangeListener(Runnable runnable) { myChangeListener = runnable; }
  public void setBrowseButtonActionListener(ActionListener listener) { myBrowseButtonActionListener = listener; }

  /** Lays the label and the component out. */
  public void createComponent() {
    removeAll();
    // No browse button is added even when a browse listener is set, unlike IntelliJ's panel.
    if (myLabel.getText() != null && !myLabel.getText().isEmpty()) add(myLabel, BorderLayout.NORTH);
    add(myComponent, BorderLayout.CENTER);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    myComponent.setEnabled(enabled);
  }
}
