/*
 * Shows the Rails application's database schema file as a file node, with its own icon, test label
 * and sort slot.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import icons.RubyIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;

public class DBSchemaNode extends FileNode {
  public DBSchemaNode(@NotNull Module module, ViewSettings settings) {
    super(module, findDbSchemaFile(module), "MODELS_SUBTREE", settings);
  }

  /**
   * Asserts that the module has a Rails app and a schema file, so callers should create this node
   * only when both exist.
   */
  private static VirtualFile findDbSchemaFile(Module module) {
    final RailsApp railsApp = RailsApp.fromModule(module);
    assert railsApp!=null;
    final VirtualFile file = railsApp.getDBSchemaFile();
    assert file!=null;
    return file;
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement filePsi) {
    return "DBSchema";
  }

  @Override
  protected void updateImpl(PresentationData data) {
    // Keeps FileNode's presentation and replaces only the icon.
    super.updateImpl(data);

    data.setIcon(RubyIcons.Rails.Schema);
  }

  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.DB_SCHEMA;
  }
}
