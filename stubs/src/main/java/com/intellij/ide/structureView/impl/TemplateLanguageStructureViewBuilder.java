// Stand-in for the host's com.intellij.ide.structureView.impl.TemplateLanguageStructureViewBuilder.
package com.intellij.ide.structureView.impl;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.ide.structureView.impl.TemplateLanguageStructureViewBuilder: the structure view of a template file, its main view made by the subclass. */
public abstract class TemplateLanguageStructureViewBuilder implements StructureViewBuilder {
  private final PsiElement myElement;

  protected TemplateLanguageStructureViewBuilder(PsiElement psiElement) {
    myElement = psiElement;
  }

  protected PsiElement getElement() {
    return myElement;
  }

  /** The views of the file: the main view, made by the subclass for the file's tree in its base language. */
  @Override
  public com.intellij.ide.structureView.StructureView createStructureView(FileEditor fileEditor, com.intellij.openapi.project.Project project) {
    final com.intellij.psi.FileViewProvider provider = myElement.getContainingFile().getViewProvider();
    return new StructureViewComposite(createMainView(fileEditor, provider.getPsi(provider.getBaseLanguage())));
  }

  protected abstract StructureViewComposite.StructureViewDescriptor createMainView(FileEditor fileEditor, PsiFile mainFile);
}
