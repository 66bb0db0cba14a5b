/*
 * Represents one rescue clause. It exposes the exception classes it names, the variable it binds
 * and the statements it runs. The exception part is found by position: it is the first Ruby child
 * that appears before both the variable and the body.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** rescue Exceptions => e ...: the exceptions it catches, the variable it binds and its statements. */
public class RRescueBlockImpl extends RPsiElementBase implements RRescueBlock {
  public RRescueBlockImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Ruby visitors get visitRRescueBlock; others fall back to the superclass.
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRRescueBlock(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @Nullable
  public RBlockVariables getBlockVariables() {
    // The => e part, held in an RBlockVariables child; null when no variable is bound.
    return PsiTreeUtil.getChildOfType(this, RBlockVariables.class);
  }

  /** The exception classes after rescue: the first Ruby element before the variable and the body; null when none is named. */
  @Nullable
  public RPsiElement getException() {
    // Scans direct children in source order, skipping the rescue keyword and other non-Ruby
    // tokens.
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      // Reaching the variable or body first means no exception class was named. For example,
      // "rescue => e" returns null, while "rescue Foo => e" returns Foo.
      if (child instanceof RCompoundStatement || child instanceof RBlockVariables) {
        return null;
      }
      if (child instanceof RPsiElement) {
        return (RPsiElement)child;
      }
    }
    return null;
  }

  @Nullable
  public RCompoundStatement getBody() {
    // The first direct compound-statement child, or null for an empty clause.
    return PsiTreeUtil.getChildOfType(this, RCompoundStatement.class);
  }
}
