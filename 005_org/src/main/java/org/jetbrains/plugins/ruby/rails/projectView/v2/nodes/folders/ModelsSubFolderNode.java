/*
 * Folder node for the models subtree, tagged "MODELS_SUBTREE". createFolderNode makes nested
 * folders ModelsSubFolderNode as well, so the model rules hold at every depth. Classes that
 * ActiveRecordModel.fromClass recognizes become ActiveRecordModelClassNode; all others fall back
 * to the default class node. The new-action condition preselects the "model" and "rspec_model"
 * generators.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.rails.projectView.v2.PreselectGeneratorCondition;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.ActiveRecordModelClassNode;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class ModelsSubFolderNode extends AbstractFolderNode {

  public ModelsSubFolderNode(@NotNull final Module module,
                             @NotNull final VirtualFile folder,
                             final ViewSettings viewSettings) {
    super(module, folder, "MODELS_SUBTREE", viewSettings);
  }

  protected AbstractFolderNode createFolderNode(@NotNull final Module module, @NotNull final VirtualFile folder) {
    // Passes this node's settings down so the whole subtree shares one set of view settings.
    return new ModelsSubFolderNode(module, folder, getSettings());
  }

  public Condition<AnAction> getPreselectNewActionCondition() {
    return new PreselectGeneratorCondition("model", "rspec_model");
  }

  protected AbstractTreeNode createClassNode(final RClass rClass) {
    // fromClass returning null marks a class that is not an ActiveRecord model, which takes the
    // else branch.
    final ActiveRecordModel model = ActiveRecordModel.fromClass(rClass);
    if (model != null) {
      return new ActiveRecordModelClassNode(getModule(), model, getSettings());
    } else {
      return super.createClassNode(rClass);
    }
  }
}
