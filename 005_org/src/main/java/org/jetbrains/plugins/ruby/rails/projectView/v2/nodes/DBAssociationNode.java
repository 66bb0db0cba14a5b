/*
 * Shows one model association declaration call as a leaf in the models subtree. It is labelled
 * with the association name and the name of the model class the call resolves to.
 * getAssociationPresentation supplies both the display text and the test string. validate drops
 * the node once the call stops being an association.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;

import icons.RubyIcons;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.associations.AssociationsUtil;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class DBAssociationNode extends AbstractRailsPsiNodeDescriptor {

  public DBAssociationNode(@NotNull Module module, @NotNull RCall associationDeclarationCall, @Nullable ViewSettings settings) {
    // The call itself is the PSI anchor, under the models subtree key.
    super(module, settings, new NodeId(associationDeclarationCall, "MODELS_SUBTREE"));
  }

  @Override
  protected Collection<AbstractTreeNode> getChildrenImpl() {
    // Null children make this a leaf.
    return null;
  }

  @Override
  protected RCall extractPsiFromValue() {
    return (RCall) super.extractPsiFromValue();
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement psi) {
    final Pair<String,String> presentation = getAssociationPresentation();
    // With name "comments" and class "Comment", this gives "comments(Comment)".
    return presentation.getFirst() + "(" + presentation.getSecond() + ")";
  }

  @Override
  protected void updateImpl(PresentationData data) {
    final Pair<String, String> presentation = getAssociationPresentation();
    data.setPresentableText(presentation.getFirst());
    data.setLocationString(presentation.getSecond());
    data.setIcon(RubyIcons.Rails.ProjectView.AssocColumn);
  }

  /**
   * Asserts the node still holds a call. A model that cannot be resolved is shown as "<unknown>"
   * rather than failing.
   */
  private Pair<String, String> getAssociationPresentation() {
    final RCall rCall = extractPsiFromValue();
    assert rCall!=null;
    final String associationName = AssociationsUtil.getAssociationName(rCall);
    final RClass rClass = AssociationsUtil.resolveToModel(rCall);
    final String className = (rClass!=null) ? rClass.getName() : "<unknown>";
    return new Pair<String,String>(associationName, className);
  }

  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.DB_ASSOCIATION;
  }

  @Override public boolean validate() {
    if (!super.validate())
      return false;
    // Once the call is no longer an association, the value is cleared so the node reports itself
    // invalid.
    if (!AssociationsUtil.isAssociationCall(extractPsiFromValue()))
      setValue(null);
    return getValue()!=null;
  }
}
