// Stand-in for the host's com.intellij.openapi.ui.TextFieldWithBrowseButton: a text field followed by a "..." button.
package com.intellij.openapi.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;

import java.awt.event.ActionListener;
import javax.swing.JTextField;

public class TextFieldWithBrowseButton extends ComponentWithBrowseButton<JTextField> {
  public TextFieldWithBrowseButton() { this(new JTextField(), null); }
  public TextFieldWithBrowseButton(JTextField field) { this(field, null); }
  public TextFieldWithBrowseButton(ActionListener browseActionListener) { this(new JTextField(), browseActionListener); }
  public TextFieldWithBrowseButton(JTextField field, ActionListener browseActionListener) { super(field, browseActionListener); }

  /** The stand-in host has no file chooser: the button does nothing. */
  public void addBrowseFolderListener(String title, Object description, Project project, FileChooserDescriptor descriptor) { }
  public JTextField getTextField() { return getChildComponent(); }
  public String getText() { return getTextField().getText(); }
  public void setText(String text) { getTextField().setText(text == null ? "" : text); }
  public void setEditable(boolean editable) { getTextField().setEditable(editable); }

  public static class NoPathCompletion extends TextFieldWithBrowseButton {
    public NoPathCompletion() { }
    public NoPathCompletion(ActionListener browseActionListener) { super(browseActionListener); }
  }
}
