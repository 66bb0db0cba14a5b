/*
 * Represents an elsif branch of an if. It exposes the branch's condition and statements, each
 * found as the first direct child of its type.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElsifBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

/** elsif condition ...: a further branch of an if. */
public class RElsifBlockImpl extends RPsiElementBase implements RElsifBlock {
  public RElsifBlockImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Returns the direct RCondition child, or null while the condition is still missing.
   */
  public RCondition getCondition() {
    return PsiTreeUtil.getChildOfType(this, RCondition.class);
  }

  /**
   * The statements run when this elsif's condition holds, or null.
   */
  public RCompoundStatement getBody() {
    return PsiTreeUtil.getChildOfType(this, RCompoundStatement.class);
  }
}
