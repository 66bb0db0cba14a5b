/*
 * Represents an ordered run of statements in the tree. It lists the statements by scanning direct
 * children, keeping only Ruby elements so keywords, separators and whitespace drop out. It can
 * also remove a statement by detaching its AST node, after which the next getStatements call no
 * longer contains it.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** A sequence of statements (a file's top level, a body): its statements are its Ruby children, in order. */
public class RCompoundStatementImpl extends RPsiElementBase implements RCompoundStatement {
  public RCompoundStatementImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Ruby visitors get visitRCompoundStatement; others fall back to the superclass.
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRCompoundStatement(this);
    }
    else {
      super.accept(visitor);
    }
  }

  @NotNull
  public List<RPsiElement> getStatements() {
    // A new list is built on each call, so changing it does not touch the tree, and it is empty
    // for an empty body.
    final List<RPsiElement> statements = new ArrayList<RPsiElement>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof RPsiElement) {
        statements.add((RPsiElement)child);
      }
    }
    return statements;
  }

  /** Takes statement (one of this compound's statements) out of the tree. */
  public void removeStatement(@NotNull final PsiElement statement) {
    // The statement must be a direct child of this compound. Removal happens on the AST node, not
    // through the PSI element.
    getNode().removeChild(statement.getNode());
  }
}
