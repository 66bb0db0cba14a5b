/*
 * Composite PSI node for a mixin name whose text starts with a one-character prefix such as '.' or
 * '#'. getName removes that first character. getTextOffset skips it unless the name token is a
 * hash. setName builds a new node through LESSElementGenerator, putting the old prefix back when
 * the new name lacks one, and swaps that node into the tree. The protected constructor lets
 * subclasses reuse all of this under another element type.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.psi.LESSElementGenerator;

public class LESSMixinName extends CompositePsiElement implements PsiNamedElement {
  /**
   * Token kinds that can hold the name; getNamedElement returns the first direct child of any of
   * these kinds.
   */
  public static final TokenSet MIXIN_NAME_TOKENS = TokenSet.create(CssElementTypes.CSS_FUNCTION_TOKEN, CssElementTypes.CSS_HASH, CssElementTypes.CSS_IDENT);

  public LESSMixinName() {
    super(LESSElementTypes.LESS_MIXIN_NAME);
  }

  protected LESSMixinName(IElementType type) {
    super(type);
  }

  @Override
  public int getTextOffset() {
    PsiElement namedElement = getNamedElement();
    // skip the leading prefix character unless the name is a hash token
    return namedElement == null || namedElement.getNode().getElementType() == CssElementTypes.CSS_HASH ? super.getTextOffset() : super.getTextOffset() + 1;
  }

  @Override
  @NotNull
  public String getName() {
    String fullName = getFullName();
    // Example: ".button" gives "button"; empty text stays empty.
    String name = fullName.length() > 0 ? fullName.substring(1) : fullName;
    return name;
  }

  @Override
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    LESSMixinName newElement = LESSElementGenerator.createMixinName(getProject(), createNewName(name));
    return replace(newElement);
  }

  protected String createNewName(String name) {
    // Example: renaming ".btn" to "card" gives ".card", while "#card" is passed through unchanged.
    return !name.startsWith(".") && !name.startsWith("#")? getPrefix() + name : name;
  }

  public String getFullName() {
    return getText();
  }

  public PsiElement getNamedElement() {
    ASTNode[] children = getChildren(MIXIN_NAME_TOKENS);
    if (children.length > 0) {
      return children[0].getPsi();
    }
    return null;
  }

  public String getPrefix() {
    String fullName = getFullName();
    // Empty text falls back to '.', so a rename still gets a prefix.
    return fullName.length() > 0 ? fullName.substring(0, 1) : ".";
  }
}
