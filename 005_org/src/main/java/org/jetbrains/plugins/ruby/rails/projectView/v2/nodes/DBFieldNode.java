/*
 * Shows one database column gathered from migrations as a leaf in the models subtree, labelled
 * "name: type". The node id is tied to the column's last declaration, and the node cannot be
 * deleted.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsIcons;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationField;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;

public class DBFieldNode extends AbstractRailsPsiNodeDescriptor {
  /**
   * Source of both the label text and the declarations used to build the node id.
   */
  private final MigrationField migrationField;

  public DBFieldNode(@NotNull Module module, @NotNull String ownerName, @NotNull MigrationField migrationField, @Nullable ViewSettings settings) {
    super(module, settings, createNodeId(ownerName, migrationField));
    this.migrationField = migrationField;
  }

  protected Collection<AbstractTreeNode> getChildrenImpl() {
    return null;
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId nodeId, @NotNull PsiElement element) {
    return getDisplayText();
  }

  protected void updateImpl(PresentationData data) {
    data.setPresentableText(getDisplayText());
    data.setIcon(RailsIcons.EXPLICIT_ICON_DB_FIELD);
  }

  /**
   * Requires at least one declaration and anchors to the last one in the list. Example: owner
   * "User" and field "email" give the key "MODELS_SUBTREE: User.email", so same-named columns of
   * different owners stay distinct.
   */
  private static NodeId createNodeId(String ownerName, MigrationField migrationField) {
    final List<PsiElement> psis = migrationField.getDeclarations();
    assert psis.size()>0;
    return new NodeId(psis.get(psis.size()-1), "MODELS_SUBTREE: " + ownerName + "." + migrationField.getName());
  }

  private String getDisplayText() {
    // A field named email with type string shows as "email: string".
    return migrationField.getName() + ": " + migrationField.getDataType();
  }

  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.DB_FIELD;
  }
  
  @Override
  public boolean canDelete() {
    return false;
  }
}
