/*
 * Lets classes and Java package directories be dropped onto a diagram and turns each dropped
 * object into the PSI element the diagram stores.
 */
package com.intellij.uml.java;

import com.intellij.diagram.extras.providers.DiagramDnDProvider;
import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaDirectoryService;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

public class JavaUmlDnDSupport implements DiagramDnDProvider<PsiElement> {

  @Override
  public boolean isAcceptedForDnD(final Object object, final Project project) {
    return (object instanceof PsiClass) ||
           (object instanceof PsiDirectory && JavaDirectoryService.getInstance().getPackage((PsiDirectory)object) != null);
  }

  @Override
  public PsiElement[] wrapToModelObject(final Object object, final Project project) {
    // Assumes the object already passed isAcceptedForDnD: any object that is not a PsiClass is
    // cast to PsiDirectory and replaced by its package.
    return new PsiElement[]{
      (object instanceof PsiClass) ?
      (PsiClass)object :
      JavaDirectoryService.getInstance().getPackage((PsiDirectory)object)
    };
  }
}
