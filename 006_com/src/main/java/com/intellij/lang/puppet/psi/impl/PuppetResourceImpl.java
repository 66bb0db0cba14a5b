/*
 * Provides the PSI node for a Puppet resource declaration. Single parts (block, class name, body,
 * name, reference) are each read as the first direct child of that type and may be null. Class
 * arguments and parameters come back as lists that are empty when absent. The class has no fields,
 * so each getter walks the current children again and reflects the tree as it stands now.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBlock;
import com.intellij.lang.puppet.psi.PuppetClassArgument;
import com.intellij.lang.puppet.psi.PuppetClassName;
import com.intellij.lang.puppet.psi.PuppetResource;
import com.intellij.lang.puppet.psi.PuppetResourceBody;
import com.intellij.lang.puppet.psi.PuppetResourceName;
import com.intellij.lang.puppet.psi.PuppetResourceParameter;
import com.intellij.lang.puppet.psi.PuppetResourceReference;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetResourceImpl extends PuppetPsiCompositeElementImpl implements PuppetResource {
  public PuppetResourceImpl(final ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetBlock getBlock() {
    return findChildByClass(PuppetBlock.class);
  }

  @Override
  @NotNull
  public List<PuppetClassArgument> getClassArgumentList() {
    // Collects every direct PuppetClassArgument child in order. For example, a resource with two
    // such children yields a two-element list, and one with none yields an empty list.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetClassArgument.class);
  }

  @Override
  @Nullable
  public PuppetClassName getClassName() {
    return findChildByClass(PuppetClassName.class);
  }

  @Override
  @Nullable
  public PuppetResourceBody getResourceBody() {
    // Null when the resource has no body child, so callers must check before reading its
    // instances.
    return findChildByClass(PuppetResourceBody.class);
  }

  @Override
  @Nullable
  public PuppetResourceName getResourceName() {
    return findChildByClass(PuppetResourceName.class);
  }

  @Override
  @NotNull
  public List<PuppetResourceParameter> getResourceParameterList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetResourceParameter.class);
  }

  @Override
  @Nullable
  public PuppetResourceReference getResourceReference() {
    return findChildByClass(PuppetResourceReference.class);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    // A PuppetVisitor receives visitResource; other visitors go to the superclass accept.
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitResource(this);
    else super.accept(visitor);
  }
}
