// Stand-in for the host's com.intellij.openapi.ui.ComponentWithBrowseButton: a component followed by a "..." button.
package com.intellij.openapi.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class ComponentWithBrowseButton<Comp extends JComponent> extends JPanel {
  private final Comp myComponent;
  private final JButton myBrowseButton = new JButton("...");

  public ComponentWithBrowseButton(Comp component, ActionListener browseActionListener) {
    super(new BorderLayout());
    myComponent = component;
    add(component, BorderLayout.CENTER);
    add(myBrowseButton, BorderLayout.EAST);
    if (browseActionListener != null) myBrowseButton.addActionListener(browseActionListener);
  }

  public final Comp getChildComponent() { return myComponent; }
  public JButton getButton() { return myBrowseButton; }
  public void addActionListener(ActionListener listener) { myBrowseButton.addActionListener(listener); }
  public void setButtonEnabled(boolean enabled) { myBrowseButton.setEnabled(enabled); }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    myComponent.setEnabled(enabled);
    myBrowseButton.setEnabled(enabled);
  }

  /** Opens a file chooser for the component's text; the stand-in host has none, so nothing changes. */
  public static class BrowseFolderActionListener<T extends JComponent> implements ActionListener {
    public BrowseFolderActionListener(String title, String description, ComponentWithBrowseButton<?> textField, Project project,
                                      FileChooserDescriptor fileChooserDescriptor, TextComponentAccessor<?> accessor) { }

    /** What is done with the file the user chose (the stand-in shows no chooser). */
    protected void onFileChoosen(com.intellij.openapi.vfs.VirtualFile chosenFile) { }

    /**
     * Does nothing here, and the constructor keeps none of its arguments; in IntelliJ the button
     * opens a file chooser and writes the chosen path into the component through the accessor.
     */
    public void actionPerformed(ActionEvent e) { }
  }
}
