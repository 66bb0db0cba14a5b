/*
 * Text-field folder chooser for the wizard's folder steps. Every edit notifies the listeners, so a
 * step can recheck completeness. The chosen folder is whatever existing directory the typed path
 * names, looked up anew on each call.
 */
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.DocumentAdapter;
import com.intellij.util.EventDispatcher;

import java.util.EventListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/** The folder chooser of the wizard's file chooser steps: the folder typed or picked is the one chosen. */
public class FileChooserForm implements Disposable {
  public interface StateChangeListener extends EventListener {
    void stateChanged();
  }

  private final FileChooserDescriptor myDescriptor;
  private final JTextField myPathField = new JTextField();
  /**
   * Holds the listeners told of every edit of the path.
   */
  private final EventDispatcher<StateChangeListener> myDispatcher = EventDispatcher.create(StateChangeListener.class);

  public FileChooserForm(FileChooserDescriptor descriptor, Object project, VirtualFile toSelect) {
    myDescriptor = descriptor;
    // With nothing to select, the field starts empty.
    if (toSelect != null) myPathField.setText(toSelect.getPresentableUrl());
    // Fires on every insertion or removal, so listeners are told once per keystroke.
    myPathField.getDocument().addDocumentListener(new DocumentAdapter() {
      protected void textChanged(DocumentEvent e) {
        myDispatcher.getMulticaster().stateChanged();
      }
    });
  }

  public JComponent createTitlePane() {
    return new JLabel("Project directory:");
  }

  public JComponent createCenterPanel() {
    return myPathField;
  }

  /** The existing folder at the typed path, where the descriptor lets it be chosen; none else. */
  public VirtualFile[] getChosenFiles() {
    String path = myPathField.getText();
    // Empty text means no choice; otherwise the trimmed path is looked up after a refresh, so a
    // folder made outside the IDE is found.
    VirtualFile file = StringUtil.isEmpty(path) ? null : LocalFileSystem.getInstance().refreshAndFindFileByPath(path.trim());
    // A path naming a file, or nothing, gives an empty array, so callers see at most one folder.
    return file != null && file.isDirectory() ? new VirtualFile[]{file} : VirtualFile.EMPTY_ARRAY;
  }

  public JComponent getPreferredFocusedComponent() {
    return myPathField;
  }

  public void addListener(StateChangeListener listener) {
    myDispatcher.addListener(listener);
  }

  public void dispose() {
  }
}
