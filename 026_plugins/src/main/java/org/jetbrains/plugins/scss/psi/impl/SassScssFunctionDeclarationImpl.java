/*
 * PSI for an "@function" declaration. It exposes the declared name to SassScssFunctionReference,
 * which compares a call's name with getName.
 */
package org.jetbrains.plugins.scss.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.sass.psi.SASSTokenTypes;

/** "@function name($args) { ... }": the target a Sass function call resolves to. */
public class SassScssFunctionDeclarationImpl extends SassScssElementImpl {
  public SassScssFunctionDeclarationImpl(ASTNode node) {
    super(node);
  }

  /** The function's name: the name token after the keyword. */
  @Nullable
  public String getName() {
    final ASTNode name = getNameNode();
    return name == null ? null : name.getText();
  }

  @Nullable
  public ASTNode getNameNode() {
    // Takes the first direct child that is a function token or an identifier. With neither,
    // getName is null, and only a search with a null name matches the declaration.
    for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      final IElementType type = child.getElementType();
      if (type == SASSTokenTypes.FUNCTION_TOKEN || type == CssElementTypes.CSS_IDENT) return child;
    }
    return null;
  }
}
