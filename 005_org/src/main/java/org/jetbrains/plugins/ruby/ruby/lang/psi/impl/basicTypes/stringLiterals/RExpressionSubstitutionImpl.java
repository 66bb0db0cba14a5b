package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RExpressionSubstitution;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** #{...} in a string: the statements between the braces. */
public class RExpressionSubstitutionImpl extends RPsiElementBase implements RExpressionSubstitution {
  public RExpressionSubstitutionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRExpressionSubstitution(this);
    }
    else {
      super.accept(visitor);
    }
  }

  public RCompoundStatement getCompoundStatement() {
    return PsiTreeUtil.getChildOfType(this, RCompoundStatement.class);
  }
}
