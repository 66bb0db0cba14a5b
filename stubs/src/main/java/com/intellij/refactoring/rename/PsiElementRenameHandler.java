package com.intellij.refactoring.rename;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.refactoring.rename.PsiElementRenameHandler: renames the element under the caret and
 * every reference to it in its file. With no dialog here, the new name comes from the data context
 * ({@link #DEFAULT_NAME}).
 */
public class PsiElementRenameHandler {
  /** Data id of the element to rename. */
  public static final String PSI_ELEMENT = "psi.Element";
  /** Data id of the new name (the dialog's answer). */
  public static final String DEFAULT_NAME = "DEFAULT_NAME";

  public static PsiElement getElement(DataContext dataContext) {
    Object element = dataContext == null ? null : dataContext.getData(PSI_ELEMENT);
    return element instanceof PsiElement ? (PsiElement)element : null;
  }

  public boolean isAvailableOnDataContext(DataContext dataContext) {
    return getElement(dataContext) instanceof PsiNamedElement;
  }

  public void invoke(Project project, Editor editor, PsiFile file, DataContext dataContext) {
    PsiElement element = getElement(dataContext);
    if (element != null) invoke(project, new PsiElement[]{element}, dataContext);
  }

  public void invoke(Project project, PsiElement[] elements, DataContext dataContext) {
    Object newName = dataContext == null ? null : dataContext.getData(DEFAULT_NAME);
    if (elements.length == 1 && newName instanceof String) rename(elements[0], (String)newName);
  }

  /** Renames the element and its references in the element's file; returns the references renamed. */
  public static int rename(PsiElement element, String newName) {
    List<PsiReference> references = new ArrayList<>();
    PsiFile file = element.getContainingFile();
    if (file != null) collectReferences(file, element, references);
    for (PsiReference reference : references) reference.handleElementRename(newName);
    if (element instanceof PsiNamedElement) ((PsiNamedElement)element).setName(newName);
    return references.size();
  }

  private static void collectReferences(PsiElement scope, PsiElement target, List<PsiReference> out) {
    for (PsiReference reference : ReferenceProvidersRegistry.getAllReferences(scope)) {
      if (reference.getElement() != target && reference.isReferenceTo(target)) out.add(reference);
    }
    for (PsiElement child = scope.getFirstChild(); child != null; child = child.getNextSibling()) {
      collectReferences(child, target, out);
    }
  }
}
