// Stand-in for the host's com.intellij.lang.folding.FoldingBuilderEx.
package com.intellij.lang.folding;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.lang.folding.FoldingBuilderEx: a language's fold regions (extension point lang.foldingBuilder). */
public abstract class FoldingBuilderEx {
  /** The regions of the file's tree under root that can be folded. */
  public abstract FoldingDescriptor[] buildFoldRegions(PsiElement root, Document document, boolean quick);

  /** The text shown in place of the folded node. */
  public abstract String getPlaceholderText(ASTNode node);

  public abstract boolean isCollapsedByDefault(ASTNode node);
}
