/*
 * Represents an else part and exposes its statements as the first direct compound-statement child.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElseBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

/** else ...: the statements of the else part of an if, case or begin. */
public class RElseBlockImpl extends RPsiElementBase implements RElseBlock {
  public RElseBlockImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Returns null for an else with no statements parsed yet.
   */
  public RCompoundStatement getBody() {
    return PsiTreeUtil.getChildOfType(this, RCompoundStatement.class);
  }
}
