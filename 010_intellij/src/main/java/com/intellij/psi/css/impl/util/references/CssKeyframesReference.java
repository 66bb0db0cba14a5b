/*
 * Soft reference that walks the file's syntax tree depth first and returns the first keyframes
 * rule whose identifier child equals the name.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.impl.CssElementTypes;

import org.jetbrains.annotations.Nullable;

/** An animation name in an animation value, resolved to the "@keyframes name" rule of the file. */
public class CssKeyframesReference extends CssReference {
  public CssKeyframesReference(PsiElement element) {
    super(element, null, true);
  }

  @Nullable
  public PsiElement resolve() {
    final PsiFile file = getElement().getContainingFile();
    return file == null ? null : find(file.getNode(), getValue());
  }

  @Nullable
  private static PsiElement find(ASTNode node, String name) {
    // Each child is checked and then searched before its next sibling, so the first rule in
    // document order wins, including rules nested inside other nodes.
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getElementType() == CssElementTypes.CSS_KEYFRAMES_RULE) {
        final ASTNode ident = child.findChildByType(CssElementTypes.CSS_IDENT);
        // Compares, exactly and with case, against the rule's first identifier child. A rule
        // without one does not match, but its own children are still searched.
        if (ident != null && name.equals(ident.getText())) return child.getPsi();
      }
      final PsiElement found = find(child, name);
      if (found != null) return found;
    }
    return null;
  }
}
