// Stand-in for the host's com.intellij.ide.structureView.impl.TemplateLanguageStructureViewBuilder.
package com.intellij.ide.structureView.impl;

import com.intellij.ide.structureView.StructureView;
import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.ide.structureView.impl.TemplateLanguageStructureViewBuilder: the structure view of a template
 * file: its main view made by the subclass, then the view of each other language of the file, made by that language's
 * structure view factory.
 */
public abstract class TemplateLanguageStructureViewBuilder implements StructureViewBuilder {
  private final PsiElement myElement;

  protected TemplateLanguageStructureViewBuilder(PsiElement psiElement) {
    myElement = psiElement;
  }

  protected PsiElement getElement() {
    return myElement;
  }

  protected abstract StructureViewComposite.StructureViewDescriptor createMainView(FileEditor fileEditor, PsiFile mainFile);

  @Override
  public StructureView createStructureView(FileEditor fileEditor, Project project) {
    FileViewProvider provider = myElement.getContainingFile().getViewProvider();
    List<StructureViewComposite.StructureViewDescriptor> views = new ArrayList<StructureViewComposite.StructureViewDescriptor>();
    views.add(createMainView(fileEditor, provider.getPsi(provider.getBaseLanguage())));
    for (Language language : provider.getLanguages()) {
      PsiFile psi = language == provider.getBaseLanguage() ? null : provider.getPsi(language);
      if (psi == null) continue;
      PsiStructureViewFactory factory = new LanguageExtension<PsiStructureViewFactory>("com.intellij.lang.psiStructureViewFactory").forLanguage(language);
      StructureViewBuilder builder = factory == null ? null : factory.getStructureViewBuilder(psi);
      StructureView view = builder == null ? null : builder.createStructureView(fileEditor, project);
      if (view != null) views.add(new StructureViewComposite.StructureViewDescriptor(language.getDisplayName(), view, null));
    }
    return new StructureViewComposite(views.toArray(new StructureViewComposite.StructureViewDescriptor[0]));
  }
}
