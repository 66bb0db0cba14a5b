/*
 * PSI node for a single key/value pair in a hash. The key is the first RPsiElement child, the
 * value is the RPsiElement child picked by index 1, and the pair's name is the key's text.
 * Renaming parses a throwaway hash literal and swaps its parsed key in for the current one.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.assoc;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.RAssocKey;

public class RAssocImpl extends RPsiElementBase implements RAssoc {
  public RAssocImpl(ASTNode astNode) {
    super(astNode);
  }

  @Nullable
  public RPsiElement getKey() {
    // Returns the first child of type RPsiElement, or null when there is none.
    return PsiTreeUtil.getChildOfType(this, RPsiElement.class);
  }

  public String getKeyText() {
    return RubyPsiUtil.getElementText(getKey());
  }

  /** The name of an assoc is its key's text (the name setName changes). */
  @Override
  public String getName() {
    return getKeyText();
  }

  @Nullable
  public RPsiElement getValue() {
    // Index 1 takes the RPsiElement child after the key; the result is null when the pair has no
    // second element.
    return RubyPsiUtil.getChildByFilter(this, RPsiElement.class, 1);
  }

  public boolean isRuby19Assoc() {
    // True only when the key node is an RAssocKey rather than any other expression.
    return getKey() instanceof RAssocKey;
  }

  /**
   * Returns null without any change when there is no key. For example, name "size" parses "{ :size
   * => 'foo'}", and the key of its first pair replaces the current key, so the new key is always
   * written in :name form whatever form the old key had.
   */
  public PsiElement setName(@NonNls @NotNull String name) throws IncorrectOperationException {
    RPsiElement key = getKey();
    if (key == null) return null;
    RAssocList list = (RAssocList)RubyElementFactory.getTopLevelElements(this, "{ :" + name + " => 'foo'}").get(0); 
    key.replace(((RAssoc)list.getElements().get(0)).getKey());
    return this;
  }
}
