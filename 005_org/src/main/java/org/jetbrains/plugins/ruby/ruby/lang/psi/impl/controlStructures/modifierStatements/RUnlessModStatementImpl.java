/*
 * Implements the PSI element for a statement with a trailing unless modifier, and sends Ruby
 * visitors to visitRUnlessModStatement. The command is the first RPsiElement child, the keyword is
 * the first kUNLESS_MOD token, and the statement takes its command's type. getType looks the type
 * up through TypeInferenceContext, while computeType derives it.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.modifierStatements;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RUnlessModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RConditionalStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RUnlessModStatementImpl extends RConditionalStatementImpl implements RUnlessModStatement, RExpressionEx {
  public RUnlessModStatementImpl(final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) ((RubyElementVisitor)visitor).visitRUnlessModStatement(this);
    else super.accept(visitor);
  }

  public RPsiElement getCommand() {
    // Returns null when no child is an RPsiElement; computeType copes with that through its
    // instanceof check.
    return PsiTreeUtil.getChildOfType(this, RPsiElement.class);
  }

  public PsiElement getModifierKeyword() {
    // Scans direct child nodes only and takes the first kUNLESS_MOD token, which must exist or the
    // index fails.
    return getNode().getChildren(TokenSet.create(RubyTokenTypes.kUNLESS_MOD))[0].getPsi();
  }

  @NotNull
  public RType getType() {
    final RType type = TypeInferenceContext.getCachedOrComputeType(this);
    return type;
  }

  @NotNull
  public RType computeType() {
    final RPsiElement command = getCommand();
    final RType type;
    // Example: an RExpression command yields its own inferred type. A null command, or one that is
    // not an RExpression, yields REmptyType.INSTANCE.
    if (command instanceof RExpression) {
      type = ((RExpression)command).getType();
    }
    else type = REmptyType.INSTANCE;
    return type;
  }
}
