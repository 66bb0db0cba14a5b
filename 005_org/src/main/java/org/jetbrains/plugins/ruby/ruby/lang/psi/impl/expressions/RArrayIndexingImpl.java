/*
 * Splits an indexing expression into receiver and indexes by position around the opening bracket
 * token. Children before the bracket can be the receiver, and Ruby children after it are the
 * indexes, with expression lists flattened. Both kinds of bracket token count as the opening
 * bracket.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArrayIndexing;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** receiver[index, ...]: the receiver stands before the [ token, the indexes after it. */
public class RArrayIndexingImpl extends RPsiElementBase implements RArrayIndexing {
  public RArrayIndexingImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Only a Ruby-aware visitor gets visitRArrayIndexing; others take the generic element handling.
   */
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRArrayIndexing(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @Nullable
  public RPsiElement getReceiver() {
    // The first Ruby child is the receiver. Reaching the bracket first means the expression has no
    // receiver, so null is returned.
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof RPsiElement) return (RPsiElement)child;
      if (isLBracket(child)) return null;
    }
    return null;
  }

  @NotNull
  public List<RPsiElement> getIndexes() {
    final List<RPsiElement> result = new ArrayList<RPsiElement>();
    // This flag flips only once, on the first bracket. Everything before it, including the
    // receiver, is skipped.
    boolean inside = false;
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!inside) {
        // The bracket itself is consumed here and is never added as an index.
        inside = isLBracket(child);
      }
      else if (child instanceof RListOfExpressions) {
        // A list of expressions is flattened. For a[1, 2] the list child gives [1, 2], not one
        // element holding both.
        result.addAll(((RListOfExpressions)child).getElements());
      }
      else if (child instanceof RPsiElement) {
        // A single index not wrapped in a list is added as it is, so a[i] yields [i].
        result.add((RPsiElement)child);
      }
    }
    return result;
  }

  private static boolean isLBracket(final PsiElement child) {
    final ASTNode node = child.getNode();
    // The node can be null, and both bracket token types are accepted.
    return node != null && (node.getElementType() == RubyTokenTypes.tfLBRACK || node.getElementType() == RubyTokenTypes.tLBRACK);
  }
}
