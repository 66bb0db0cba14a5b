/*
 * Represents a begin ... end block. It exposes the body statement that holds its code, rescue and
 * ensure parts, and treats a missing body as a broken tree.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBeginEndBlockStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBodyStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

/** begin ... end; its statements sit in a body statement child. */
public class RBeginEndBlockStatementImpl extends RPsiElementBase implements RBeginEndBlockStatement {
  public RBeginEndBlockStatementImpl(@NotNull final ASTNode node) {
    super(node);
  }

  @NotNull
  public RBodyStatement getBody() {
    // Only a direct child is accepted.
    final RBodyStatement body = PsiTreeUtil.getChildOfType(this, RBodyStatement.class);
    // The assert runs only when Java assertions are enabled, and its message shows the block's
    // source text. When assertions are off, the value is returned unchecked.
    assert body != null : "begin block without body: " + getText();
    return body;
  }
}
