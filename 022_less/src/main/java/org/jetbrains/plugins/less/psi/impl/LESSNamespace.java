/*
 * Namespace segment of a mixin path, typed LESS_NAMESPACE, that inherits the prefix-stripping name
 * handling from LESSMixinName. On rename it builds its replacement with LESSElementGenerator's
 * namespace factory. It takes its references only from registered reference providers, and it
 * routes LESS visitors to visitLESSNamespace. getNamespace follows the chain of preceding
 * namespace siblings through getParentNamespace. ARRAY_FACTORY and NAMESPACE_JOINER are shared
 * with the invocation classes, which use them to join namespace names with '>'.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayFactory;
import com.intellij.util.IncorrectOperationException;

import java.util.Collection;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.psi.LESSElementGenerator;

public class LESSNamespace extends LESSMixinName implements PsiNameIdentifierOwner {
  public static final ArrayFactory<LESSNamespace> ARRAY_FACTORY = new ArrayFactory<LESSNamespace>() {
    @Override
    public LESSNamespace[] create(int count) {
      return new LESSNamespace[count];
    }
  };
  public static final Joiner NAMESPACE_JOINER = Joiner.on('>');

  protected LESSNamespace() {
    super(LESSElementTypes.LESS_NAMESPACE);
  }

  public String getNamespace() {
    // Walks preceding namespace siblings nearest first and joins them in source order:
    // for siblings #a, #b before this one, the result is "#a>#b".
    Collection<String> namespaces = Lists.newLinkedList();
    LESSNamespace parentNamespace = getParentNamespace();

    while (parentNamespace != null) {
      namespaces.add(parentNamespace.getText());
      parentNamespace = parentNamespace.getParentNamespace();
    }
    // The collection is copied into an ArrayList because Lists.reverse needs a List and the local
    // is declared as a Collection.
    return NAMESPACE_JOINER.join(Lists.reverse(Lists.newArrayList(namespaces)));
  }

  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    // Overrides the inherited rename so the replacement comes from the namespace factory instead
    // of being a plain mixin name.
    LESSNamespace newElement = LESSElementGenerator.createNamespace(getProject(), createNewName(name));
    return replace(newElement);
  }

  @NotNull
  @Override
  public PsiReference[] getReferences() {
    // Only registered reference providers contribute; this element adds no reference of its own.
    PsiReference[] referencesFromProviders = ReferenceProvidersRegistry.getReferencesFromProviders(this, PsiReferenceService.Hints.NO_HINTS);
    return referencesFromProviders;
  }

  @Nullable
  private LESSNamespace getParentNamespace() {
    // Returns the nearest earlier LESSNamespace sibling, or null for the first namespace in the
    // chain.
    return (LESSNamespace) PsiTreeUtil.getPrevSiblingOfType(this, LESSNamespace.class);
  }

  @Override
  public @Nullable PsiElement getNameIdentifier() {
    // The first name-token child, or null if the node has none.
    return getNamedElement();
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    // LESS visitors get the namespace-specific callback; any other visitor goes through the
    // inherited dispatch.
    if (visitor instanceof LESSElementVisitor) {
      ((LESSElementVisitor)visitor).visitLESSNamespace(this);
    } else {
      super.accept(visitor);
    } 
  }
}
