/*
 * Renders step definition elements in a popup list. The main text is the element's name, or an
 * empty string when it has none. For Ruby do-block calls the container text is the presentation's
 * location string followed by a one-based line number, and in every other case it is null.
 */
package org.jetbrains.plugins.ruby.cucumber.actions;

import com.intellij.ide.util.PsiElementListCellRenderer;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;

import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoBlockCall;

public class CucumberStepDefinitionListCellRenderer extends PsiElementListCellRenderer {
  public String getElementText(final PsiElement element) {
    // Unnamed elements and named elements whose name is null both render as an empty string.
    final String name = (element instanceof PsiNamedElement) ? ((PsiNamedElement) element).getName() : null;
    return name == null ? "" : name;
  }

  protected String getContainerText(final PsiElement element, final String name) {
    if (element instanceof RDoBlockCall) {
      final PsiFile psiFile = element.getContainingFile();
      if (element.getContainingFile() != null) {
        final VirtualFile virtualFile = psiFile.getVirtualFile();
        if (virtualFile != null) {
          final Document doc = FileDocumentManager.getInstance().getDocument(virtualFile);
          final ItemPresentation presentation = ((RDoBlockCall)element).getPresentation();
          if (presentation != null) {
            // getLineNumber is zero-based, so an element starting on the document's third line
            // gives a suffix of ":3".
            return presentation.getLocationString() + ":" + (doc.getLineNumber(element.getTextOffset()) + 1);
          }
        }
      }
    }

    return null;
  }

  protected int getIconFlags() {
    // No extra icon flags are requested for the list entries.
    return 0;
  }
}
