/*
 * Folder node that lists a controller-related folder but keeps only partials. Each file that
 * RailsView resolves to a partial becomes a ViewNode, files that are not views become FileNodes,
 * and other views are dropped. Subfolders are built as this same class, so the filter applies at
 * every depth. The "new" action preselects the Erb file template.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsView;
import org.jetbrains.plugins.ruby.rails.projectView.v2.PreselectTemplateCondition;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.ViewNode;

public class ControllerPartialsSubFolder extends AbstractFolderNode {
  
  public ControllerPartialsSubFolder(@NotNull final Module module, @NotNull final VirtualFile folder, final ViewSettings viewSettings) {
    // Subtree name "CONTROLLERS_SUBTREE" is the same one given to the FileNode children below.
    super(module, folder, "CONTROLLERS_SUBTREE", viewSettings);
  }

  @Override
  protected void processNotDirectoryFile(final List<AbstractTreeNode> result, final VirtualFile virtualFile) {
    final Module module = getModule();
    // The lookup leads to three outcomes: null adds a FileNode, a partial adds a ViewNode, and a
    // non-partial view adds nothing.
    final RailsView renderedView = RailsView.fromFile(virtualFile, module);
    // we provide files that are not redered as RailsView as is
    if (renderedView == null) {
      result.add(new FileNode(module, virtualFile, "CONTROLLERS_SUBTREE", getSettings()));
    } 
    // othervise we provide only partial views
    else if (renderedView.isPartial()) {
      result.add(new ViewNode(module, renderedView, getSettings()));
    }
  }

  @Override
  protected AbstractFolderNode createFolderNode(@NotNull final Module module, @NotNull final VirtualFile folder) {
    // Recursing with this class keeps the partials-only filtering for nested folders.
    return new ControllerPartialsSubFolder(module, folder, getSettings());
  }

  @Override
  public Condition<AnAction> getPreselectNewActionCondition() {
    // Preselection is keyed by the template name "Erb File".
    return new PreselectTemplateCondition("Erb File");
  }
}
