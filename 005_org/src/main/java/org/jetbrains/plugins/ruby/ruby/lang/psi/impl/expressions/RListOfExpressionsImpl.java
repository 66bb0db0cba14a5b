/*
 * Node for a comma-separated list that gives its Ruby children as a list and by position. The list
 * is rebuilt from the tree on every call.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** A comma-separated list of expressions (the arguments of a call, the exceptions of a rescue...). */
public class RListOfExpressionsImpl extends RPsiElementBase implements RListOfExpressions {
  public RListOfExpressionsImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Ruby visitors get visitRListOfExpressions; others fall back to the base accept.
   */
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRListOfExpressions(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @NotNull
  public List<RPsiElement> getElements() {
    // This builds a new list by walking the children each time. A caller that reads many positions
    // should keep one result rather than call getElement repeatedly.
    return RubyPsiUtil.getChildrenByFilter(this, RPsiElement.class);
  }

  @Nullable
  public RPsiElement getElement(final int index) {
    final List<RPsiElement> elements = getElements();
    // An out-of-range index gives null instead of an exception: index 2 or -1 in [a, b] both yield
    // null.
    return index >= 0 && index < elements.size() ? elements.get(index) : null;
  }
}
