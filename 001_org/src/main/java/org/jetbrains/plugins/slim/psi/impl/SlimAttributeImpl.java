/*
 * Makes Slim attributes behave as XML attributes, and names the class and id shorthand forms. A
 * shorthand attribute is one whose first child token is CLASS_START or ID_START. getName and
 * getLocalName both pass the inherited name through patchName, which gives "class" or "id" when
 * that name is empty. getReferences drops null and zero-length references, but only for the
 * shorthand forms. accept gives a SlimVisitor its own callback before the inherited dispatch.
 */
package org.jetbrains.plugins.slim.psi.impl;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.xml.XmlAttributeImpl;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;
import org.jetbrains.plugins.slim.psi.SlimVisitor;

public final class SlimAttributeImpl extends XmlAttributeImpl {
  @NotNull
  @Override
  public String getLocalName() {
    return patchName(super.getLocalName());
  }

  /**
   * A non-empty inherited name always wins. For example, an empty name with first token ID_START
   * becomes "id", while an empty name with any other first token is returned as is.
   */
  private String patchName(String name) {
    if (!StringUtil.isEmpty(name)) {
      return name;
    }
    PsiElement psiElement = getFirstChild();
    // An attribute may have no children, so the node lookup is guarded against a null first child.
    ASTNode firstChild = psiElement != null ? psiElement.getNode() : null;
    if (firstChild != null) {
      if (firstChild.getElementType() == SlimTokenTypes.CLASS_START) {
        return "class";
      } else if (firstChild.getElementType() == SlimTokenTypes.ID_START) {
        return "id";
      }
    }
    return name;
  }

  @NotNull
  @Override
  public PsiReference[] getReferences() {
    PsiReference[] refs = super.getReferences();
    PsiElement psiElement = getFirstChild();
    ASTNode firstChild = psiElement != null ? psiElement.getNode() : null;
    // Other attributes keep the inherited references untouched.
    if (firstChild != null && (firstChild.getElementType() == SlimTokenTypes.CLASS_START || firstChild.getElementType() == SlimTokenTypes.ID_START)) {
      List<PsiReference> cleanedRefs = Lists.newArrayList(Collections2.filter(Arrays.asList(refs), new Predicate<PsiReference>() {
        public boolean apply(@Nullable final PsiReference ref) {
          // Removes null references and references whose range inside the attribute has zero
          // length.
          return ref != null && !ref.getRangeInElement().isEmpty();
        }
      }));
      refs = cleanedRefs.toArray(new PsiReference[cleanedRefs.size()]);
    }
    return refs;
  }

  @NotNull
  @Override
  public String getName() {
    return patchName(super.getName());
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof SlimVisitor) {
      ((SlimVisitor)visitor).visitSlimAttribute(this);
    }
    // The inherited accept still runs afterwards, even for a SlimVisitor.
    super.accept(visitor);
  }

}
