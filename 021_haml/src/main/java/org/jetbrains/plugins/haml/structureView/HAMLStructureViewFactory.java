/*
 * Supplies the structure view for HAML files through the template-language builder. Its main view
 * is a tree model rooted at a HAMLFileNode for the main file, shown under a "HAML" tab with the
 * file type's icon.
 */
package org.jetbrains.plugins.haml.structureView;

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
import org.jetbrains.plugins.haml.psi.HAMLFile;

public class HAMLStructureViewFactory implements PsiStructureViewFactory {
  public StructureViewBuilder getStructureViewBuilder(final PsiFile psiFile) {
    return new TemplateLanguageStructureViewBuilder(psiFile) {
        // Called with the template's main file, which the cast below requires to be a HAMLFile.
        protected StructureViewComposite.StructureViewDescriptor createMainView(final FileEditor fileEditor, final PsiFile mainFile) {
          final TreeBasedStructureViewBuilder builder = new TreeBasedStructureViewBuilder() {
            @NotNull
            public StructureViewModel createStructureViewModel() {
              // The whole tree is derived from the HAMLFileNode root, and the model reports the
              // main file as its source.
              return new StructureViewModelBase(mainFile, new HAMLFileNode((HAMLFile)mainFile));
            }
          };

          final StructureView mainView = builder.createStructureView(fileEditor, mainFile.getProject());
          // The descriptor pairs the tab title and icon with the built view so the composite can
          // show it next to the other languages' views.
          return new StructureViewComposite.StructureViewDescriptor("HAML", mainView, mainFile.getFileType().getIcon());
        }
    };
  }
}
