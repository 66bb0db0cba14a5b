/*
 * Lets the user add or remove the files selected in a file tree from a ToggleFileListModel through
 * one toolbar toggle. The checked state follows whether the first selected file is already in the
 * model. Toggling applies the new state to every selected file and then repaints the tree. The
 * action is enabled only when something is selected and the model allows the kind, directory or
 * file, of each selected entry.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.actions;

import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.actionSystem.ex.CustomComponentAction;
import com.intellij.openapi.actionSystem.impl.ActionButtonWithText;
import com.intellij.openapi.fileChooser.ex.FileNodeDescriptor;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.treeStructure.Tree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.jruby.warbler.model.toggle.ToggleFileListModel;

public class ToggleFileListAction extends ToggleAction implements CustomComponentAction {
  private final Tree tree;
  private final ToggleFileListModel model;

  public ToggleFileListAction(@NotNull final Tree tree, @NotNull final ToggleFileListModel model,
                              @NotNull final String name, @NotNull final Icon icon) {
    super();
    this.tree = tree;
    this.model = model;

    getTemplatePresentation().setText(name);
    getTemplatePresentation().setIcon(icon);
  }

  /**
   * Reads each selected node's FileNodeDescriptor user object and collects its file, skipping
   * nodes that hold other objects; every selected node must be a DefaultMutableTreeNode. The list
   * is empty when getSelectionPaths returns null because nothing is selected.
   */
  @NotNull
  protected List<VirtualFile> getSelectedFiles() {
    List<VirtualFile> selectedFiles = new ArrayList<VirtualFile>();

    final TreePath[] selectedFileNodes = tree.getSelectionPaths();
    if (selectedFileNodes != null) {
      for (TreePath selectedFileNode : selectedFileNodes) {
        final Object mutableObject = ((DefaultMutableTreeNode)selectedFileNode.getLastPathComponent()).getUserObject();

        if (mutableObject instanceof FileNodeDescriptor) {
          VirtualFile virtualFile = ((FileNodeDescriptor)mutableObject).getElement().getFile();
          selectedFiles.add(virtualFile);
        }
      }
    }
    return selectedFiles;
  }

  @Override
  public boolean isSelected(final AnActionEvent e) {
    boolean state = false;

    List<VirtualFile> selectedFiles = getSelectedFiles();
    if (selectedFiles.size() > 0) {
      // Only the first selected file decides the state, so with the first file in the model and
      // the second not, the toggle shows as checked.
      state = model.contains(selectedFiles.get(0));
    }
    return state;
  }

  @Override
  public void setSelected(final AnActionEvent e, final boolean state) {
    final List<VirtualFile> selectedFiles = getSelectedFiles();
    if (selectedFiles.size() > 0) {
      for (VirtualFile file : selectedFiles) {
        if (state) {
          model.addFile(file);
        }
        else {
          model.removeFile(file);
        }
      }

      // The repaint lets the tree renderer show the changed membership straight away.
      tree.repaint();
    }
  }

  @Override
  public void update(AnActionEvent e) {
    super.update(e);

    Presentation p = e.getPresentation();
    boolean enabled = true;

    final List<VirtualFile> selectedFiles = getSelectedFiles();
    if (selectedFiles.size() == 0) {
      enabled = false;
    }
    else {
      for (final VirtualFile file : selectedFiles) {
        // Null entries are skipped, so they never disable the action.
        if (file == null) {
          continue;
        }

        if (file.isDirectory()) {
          // The &= means one disallowed entry disables the action: a directory plus a file, with
          // only files allowed, gives false.
          enabled &= model.isAllowDirectory();
        }
        else {
          enabled &= model.isAllowFile();
        }

        if (!enabled) {
          break;
        }
      }
    }

    p.setEnabled(enabled);
  }

  public JComponent createCustomComponent(Presentation presentation) {
    return new ActionButtonWithText(this, presentation, "unknown", ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE);
  }
}
