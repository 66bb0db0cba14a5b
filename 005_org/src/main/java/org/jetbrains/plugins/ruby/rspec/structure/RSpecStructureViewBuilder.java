/*
 * Builds the RSpec structure view for one Ruby file. It creates an RSpecStructureViewModel rooted
 * at the file. Once the platform has created the view, it hands the view's tree actions owner to
 * that model, so the model can read whether the list view grouper is active.
 */
package org.jetbrains.plugins.ruby.rspec.structure;

import com.intellij.ide.structureView.StructureView;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.structureView.newStructureView.TreeActionsOwner;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

public class RSpecStructureViewBuilder extends TreeBasedStructureViewBuilder {
  private final RFile file;

  public RSpecStructureViewBuilder(@NotNull final RFile file) {
    this.file = file;
  }

  @NotNull
  @Override
  public StructureViewModel createStructureViewModel() {
    return new RSpecStructureViewModel(file);
  }

  @NotNull
  @Override
  public StructureView createStructureView(final FileEditor e, final Project project) {
    StructureView structureView = super.createStructureView(e, project);

    // Only views that own tree actions can report the grouper state; for any other view the model
    // keeps a null owner, and isListViewEnabled returns false.
    if (structureView instanceof TreeActionsOwner) {
      StructureViewModel model = structureView.getTreeModel();
      TreeActionsOwner treeActionsOwner = (TreeActionsOwner)structureView;
      if (model instanceof RSpecStructureViewModel) {
        ((RSpecStructureViewModel)model).setTreeActionsOwner(treeActionsOwner);
      }

      // Re-apply the current state of the list view grouper action
      treeActionsOwner.setActionActive(RSpecStructureViewModel.LIST_VIEW_GROUPER,
                                       treeActionsOwner.isActionActive(RSpecStructureViewModel.LIST_VIEW_GROUPER));
    }

    return structureView;
  }
}
