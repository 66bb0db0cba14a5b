/*
 * ActiveRecordModelClassNode extends ClassNode for a model class in the models subtree. Its
 * children are one DBFieldNode for each database field the model reports, followed by the method
 * nodes that ClassNode builds. The ActiveRecordModel is kept beside the PSI class because the PSI
 * does not hold the fields.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationField;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/** Node of an ActiveRecord model class in the models subtree: its table's fields first, then its methods. */
public class ActiveRecordModelClassNode extends ClassNode {
  /**
   * Supplies the database fields; the node's value holds only the model's RClass.
   */
  @NotNull private final ActiveRecordModel myModel;

  public ActiveRecordModelClassNode(@NotNull Module module, @NotNull ActiveRecordModel model, @Nullable ViewSettings settings) {
    // The node's PSI element is the model's class, which fixes the node's validity, name and icon.
    super(module, model.getRClass(), "MODELS_SUBTREE", settings);
    myModel = model;
  }

  @Override
  protected Collection<AbstractTreeNode> getChildrenImpl() {
    final List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
    // ClassNode narrows extractPsiFromValue to RClass; it is null once the class is invalid, and
    // then no field nodes are added.
    final RClass rClass = extractPsiFromValue();
    // The model may report no fields (null); in that case the node shows only methods.
    final Collection<MigrationField> fields = myModel.getDBFields();
    if (rClass != null && fields != null) {
      for (MigrationField field : fields) {
        // Each field node is given the class name along with the field.
        children.add(new DBFieldNode(getModule(), rClass.getName(), field, getSettings()));
      }
    }
    // The parent's result is null when the class has no methods, so it is checked before merging.
    final Collection<AbstractTreeNode> methods = super.getChildrenImpl();
    if (methods != null) children.addAll(methods);
    // With 2 fields and 3 methods this gives 5 children, fields first; with neither it gives null,
    // which getChildren() turns into an empty list.
    return children.isEmpty() ? null : children;
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement psiElement) {
    return "Model: " + ((RClass)psiElement).getName();
  }

  @NotNull
  @Override
  public SortInfo getSortInformation() {
    return SortInfo.MODEL_CLASS;
  }

  @Override
  public String getNodeTypeName() {
    return "model";
  }
}
