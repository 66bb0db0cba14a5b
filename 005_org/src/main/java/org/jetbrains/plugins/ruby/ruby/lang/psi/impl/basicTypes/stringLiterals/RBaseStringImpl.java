package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString;

/** A string ('..', "..", `..`, %q(..), ...): a string-like literal whose content is its value. */
public class RBaseStringImpl extends RStringLiteralBase implements RBaseString {
  public RBaseStringImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /** Replaces the content of a string without substitutions by name (as in renaming :"name"). */
  public void setName(@NotNull final String name) {
    final java.util.List<PsiElement> content = getPsiContent();
    if (content.size() == 1 && content.get(0).getNode() != null) {
      final ASTNode node = content.get(0).getNode();
      node.getTreeParent().replaceChild(node, new LeafPsiElement(node.getElementType(), name));
    }
  }
}
