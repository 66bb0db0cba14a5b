/*
 * Supplies the structure view for Slim files. It returns a template-language builder whose main
 * view is a tree model rooted at a SlimFileNode for the main file. That view is labelled "Slim"
 * and shown with the file type's icon.
 */
package org.jetbrains.plugins.slim.structureView;

import com.intellij.ide.structureView.StructureView;
import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewModelBase;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.structureView.impl.StructureViewComposite;
import com.intellij.ide.structureView.impl.TemplateLanguageStructureViewBuilder;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.slim.psi.SlimFile;

public final class SlimStructureViewFactory implements PsiStructureViewFactory {

  public StructureViewBuilder getStructureViewBuilder(final PsiFile psiFile) {
    return new TemplateLanguageStructureViewBuilder(psiFile) {

      protected StructureViewComposite.StructureViewDescriptor createMainView(FileEditor fileEditor, final PsiFile mainFile) {
        final StructureView mainView = new TreeBasedStructureViewBuilder() {
          @NotNull
          public StructureViewModel createStructureViewModel() {
            // The cast requires mainFile to be a SlimFile; any other file type throws
            // ClassCastException here.
            return new StructureViewModelBase(mainFile, new SlimFileNode((SlimFile)mainFile));
          }
        }.createStructureView(fileEditor, mainFile.getProject());
        // The descriptor pairs the label, the built view and the icon, becoming the Slim entry of
        // the composite view.
        return new StructureViewComposite.StructureViewDescriptor("Slim", mainView, mainFile.getFileType().getIcon());
      }
    };
  }
}
