/*
 * Supplies the text and container columns for lists of PSI elements. Elements without a name fall
 * back to their source text.
 */
package org.jetbrains.plugins.ruby.testing.actions;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.ide.util.PsiElementListCellRenderer;

/** Shows named Ruby elements in goto-target lists: the element's name, with its file's name as the container. */
public class RubyElementListCellRenderer extends PsiElementListCellRenderer<PsiElement> {
  @Override
  public String getElementText(PsiElement element) {
    final String name = element instanceof PsiNamedElement ? ((PsiNamedElement)element).getName() : null;
    // An element that is not named, or whose getName returns null, shows its whole source text
    // instead.
    return name != null ? name : element.getText();
  }

  @Override
  protected String getContainerText(PsiElement element, String name) {
    final PsiFile file = element.getContainingFile();
    // A test file gives "(user_test.rb)", and an element outside any file gets no container text.
    return file != null ? "(" + file.getName() + ")" : null;
  }

  @Override
  protected int getIconFlags() {
    return 0;
  }
}
