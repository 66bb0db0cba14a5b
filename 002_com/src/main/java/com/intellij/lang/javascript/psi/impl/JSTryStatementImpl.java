/*
 * PSI element for a try statement. It finds its guarded block, its catch clauses and its finally
 * block by scanning its direct children on each call, so nothing is cached and edits show up right
 * away.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.psi.util.PsiTreeUtil;
import java.util.List;
import com.intellij.lang.javascript.psi.JSCatchBlock;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSTryStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSTryStatementImpl extends JSStatementImpl implements JSTryStatement {
  @Override
  public void accept(PsiElementVisitor visitor) {
    // JavaScript-aware visitors get the try callback; others go to the statement base.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSTryStatement(this);
    else super.accept(visitor);
  }

  public JSTryStatementImpl(ASTNode node) {
    super(node);
  }

  /** The guarded block: the first statement child. */
  @Override
  public JSStatement getStatement() {
    return PsiTreeUtil.getChildOfType(this, JSStatement.class);
  }

  @Override
  public List<JSCatchBlock> getAllCatchBlocks() {
    // The catch clauses come in source order, as a list that is empty when there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, JSCatchBlock.class);
  }

  /** The statement after the "finally" keyword, or null. */
  @Override
  public JSStatement getFinallyStatement() {
    List<JSStatement> statements = PsiTreeUtil.getChildrenOfTypeAsList(this, JSStatement.class);
    // Only direct statement children count. The first one is the guarded block, so a finally block
    // can only be a later one. E.g. "try {a} catch (e) {b} finally {c}" with {a} and {c} as
    // statement children gives {c}. With a single statement child the result is null.
    return statements.size() > 1 ? statements.get(statements.size() - 1) : null;
  }
}
