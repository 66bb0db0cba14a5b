// Stand-in for the host's com.intellij.ui.FieldPanel: a labelled text field.
package com.intellij.ui;

import java.awt.event.ActionListener;
import javax.swing.JTextField;

public class FieldPanel extends AbstractFieldPanel {
  private final JTextField myTextField;

  public FieldPanel() { this(new JTextField(30)); }
  private FieldPanel(JTextField textField) {
    super(textField);
    myTextField = textField;
  }
  public FieldPanel(String labelText, String viewerDialogTitle, ActionListener browseButtonActionListener, Runnable documentListener) {
    this();
    setLabelText(labelText);
    setBrowseButtonActionListener(browseButtonActionListener);
    // The listener is only stored: typing in the field never runs it here, unlike IntelliJ.
    setChangeListener(documentListener);
  }

  @Override
  public String getText() { return myTextField.getText(); }
  @Override
  public void setText(String text) { myTextField.setText(text); }
  public JTextField getTextField() { return myTextField; }
  public void setEditable(boolean editable) { myTextField.setEditable(editable); }
}
