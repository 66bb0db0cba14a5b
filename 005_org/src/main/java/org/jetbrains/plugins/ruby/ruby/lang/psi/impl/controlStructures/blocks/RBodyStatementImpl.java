/*
 * Represents the body of a definition or begin block. It gives access to the plain statements, the
 * list of rescue clauses, and the optional else and ensure parts. Every lookup examines direct
 * children only, so blocks nested inside inner statements are never returned.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBodyStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElseBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.REnsureBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** The body of a definition or begin block: its statements, then its rescue, else and ensure parts. */
public class RBodyStatementImpl extends RPsiElementBase implements RBodyStatement {
  public RBodyStatementImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Ruby visitors get visitRBodyStatement; others fall back to the superclass.
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRBodyStatement(this);
    }
    else {
      super.accept(visitor);
    }
  }

  public RCompoundStatement getCompoundStatement() {
    // Returns the first direct compound statement; the rescue, else and ensure parts hold their
    // own statements inside them.
    return PsiTreeUtil.getChildOfType(this, RCompoundStatement.class);
  }

  public List<RRescueBlock> getRescueBlocks() {
    // Every rescue clause, in source order, so the first entry is the first clause written.
    return RubyPsiUtil.getChildrenByFilter(this, RRescueBlock.class);
  }

  public RElseBlock getElseBlock() {
    // The else part that runs when no exception occurred, or null.
    return PsiTreeUtil.getChildOfType(this, RElseBlock.class);
  }

  public REnsureBlock getEnsureBlock() {
    // The ensure part, or null when there is none.
    return PsiTreeUtil.getChildOfType(this, REnsureBlock.class);
  }
}
