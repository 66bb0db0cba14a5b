/*
 * Represents an unless statement, building on the shared conditional-statement base. It exposes
 * the statements run when the condition is false and the optional else part. Both are found among
 * direct children only.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUnlessStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElseBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** unless condition ... else ... end. */
public class RUnlessStatementImpl extends RConditionalStatementImpl implements RUnlessStatement {
  public RUnlessStatementImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Ruby visitors get visitRUnlessStatement; others fall back to the superclass.
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRUnlessStatement(this);
    }
    else {
      super.accept(visitor);
    }
  }

  /** The statements run when the condition is false (before any else). */
  public RCompoundStatement getThenBlock() {
    // Only direct children are searched. The else part's statements sit inside the RElseBlock, so
    // they are never returned here.
    return PsiTreeUtil.getChildOfType(this, RCompoundStatement.class);
  }

  public RElseBlock getElseBlock() {
    // The else part, or null when the statement has none.
    return PsiTreeUtil.getChildOfType(this, RElseBlock.class);
  }
}
