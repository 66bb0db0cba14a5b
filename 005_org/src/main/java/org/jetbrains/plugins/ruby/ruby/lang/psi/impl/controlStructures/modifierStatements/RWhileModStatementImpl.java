/*
 * Implements the PSI element for a loop written with a trailing while modifier, and dispatches
 * Ruby visitors to visitRWhileModStatement. The loop body is the first RPsiElement child, or null
 * if there is none. getCommand returns that same element, so callers that ask any modifier
 * statement for its command get the body here.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.modifierStatements;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RWhileModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.RConditionalStatementImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RWhileModStatementImpl extends RConditionalStatementImpl implements RWhileModStatement {
  public RWhileModStatementImpl(final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) ((RubyElementVisitor)visitor).visitRWhileModStatement(this);
    else super.accept(visitor);
  }

  public RPsiElement getLoopBody() {
    return PsiTreeUtil.getChildOfType(this, RPsiElement.class);
  }

  public RPsiElement getCommand() {
    return getLoopBody();
  }

  public PsiElement getModifierKeyword() {
    // Scans direct child nodes for kWHILE_MOD and takes the first; at least one such token must
    // exist.
    return getNode().getChildren(TokenSet.create(RubyTokenTypes.kWHILE_MOD))[0].getPsi();
  }
}
