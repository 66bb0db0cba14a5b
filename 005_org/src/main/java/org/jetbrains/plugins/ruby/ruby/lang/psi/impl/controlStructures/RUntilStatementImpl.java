/*
 * Represents an until loop, building on the shared conditional-statement base. It exposes the loop
 * body as its first direct compound-statement child and routes Ruby visitors to their dedicated
 * callback.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUntilStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** until condition ... end: a loop whose body is its compound statement. */
public class RUntilStatementImpl extends RConditionalStatementImpl implements RUntilStatement {
  public RUntilStatementImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Ruby visitors get visitRUntilStatement; others fall back to the superclass.
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRUntilStatement(this);
    }
    else {
      super.accept(visitor);
    }
  }

  /**
   * Returns the first direct RCompoundStatement child, or null while the body is still missing.
   */
  public RCompoundStatement getLoopBody() {
    return PsiTreeUtil.getChildOfType(this, RCompoundStatement.class);
  }
}
