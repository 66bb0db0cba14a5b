/*
 * Base reference for named Ruby elements. Resolution comes from RPsiPolyVariantReferenceBase; this
 * class adds renaming and rebinding, and both end in PsiNamedElement.setName on the referring
 * element.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * The reference of a name (identifier, constant, field ...): it resolves the element's name in the scope of its real
 * context; renaming it renames the element.
 */
public class RNamedReference extends RPsiPolyVariantReferenceBase {
  public RNamedReference(final Project project, @NotNull final PsiElement element, @NotNull final RPsiElement realContext) {
    super(project, element, realContext);
  }

  @Override
  public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
    // Only named elements can take a new name; for any other element the rename fails with
    // IncorrectOperationException.
    if (myElement instanceof PsiNamedElement) {
      return ((PsiNamedElement) myElement).setName(newElementName);
    }
    throw new IncorrectOperationException("Cannot rename " + myElement);
  }

  @Override
  public PsiElement bindToElement(@NotNull final PsiElement element) throws IncorrectOperationException {
    // Binding just renames the referring element to the target's name; for example, binding x to a
    // variable named y rewrites x as y. A target without a name cannot be bound.
    if (element instanceof PsiNamedElement && ((PsiNamedElement) element).getName() != null) {
      return handleElementRename(((PsiNamedElement) element).getName());
    }
    throw new IncorrectOperationException("Cannot bind " + myElement + " to " + element);
  }
}
