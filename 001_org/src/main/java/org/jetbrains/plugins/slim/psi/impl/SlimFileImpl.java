/*
 * Root PSI for a Slim file, built with the SLIM_FILE element type and reporting the SLIM file
 * type. Its text length is read from the view provider contents. Visitors only receive visitFile.
 * getSingleIndent finds the file's indent unit by scanning leaves for the first INDENT token.
 */
package org.jetbrains.plugins.slim.psi.impl;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.impl.source.xml.XmlFileImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.slim.SlimFileType;
import org.jetbrains.plugins.slim.psi.SlimElementTypes;
import org.jetbrains.plugins.slim.psi.SlimFile;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;

public final class SlimFileImpl extends XmlFileImpl implements SlimFile {
  public SlimFileImpl(final FileViewProvider viewProvider) {
    super(viewProvider, SlimElementTypes.SLIM_FILE);
  }

  @NotNull
  @Override
  public FileType getFileType() {
    return SlimFileType.SLIM;
  }

  @Override
  public int getTextLength() {
    // Measured from the provider's contents, not from the PSI tree.
    return getViewProvider().getContents().length();
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    // A SlimVisitor gets no Slim-specific callback here, only visitFile.
    visitor.visitFile(this);
  }

  @Override
  public String toString() {
    return "Slim File:" + getName();
  }

  @Override
  public String getSingleIndent() {
    // Walks leaves in document order and returns the text of the first INDENT token found, such as
    // two spaces. Returns "" when there is none.
    PsiElement element = PsiTreeUtil.getDeepestFirst(this);
    for (element = PsiTreeUtil.nextLeaf(element);
         element != null;
         element = PsiTreeUtil.nextLeaf(element)) {
      final IElementType type = element.getNode().getElementType();
      if (type == SlimTokenTypes.INDENT) {
        return element.getText();
      }
    }
    return "";
  }
}
