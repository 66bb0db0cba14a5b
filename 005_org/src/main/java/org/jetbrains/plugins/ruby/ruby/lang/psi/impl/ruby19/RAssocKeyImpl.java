/*
 * PSI node for the label key of a Ruby 1.9 hash pair. It adds nothing to the base element except
 * visitor dispatch, sending Ruby visitors to visitRAssocKey and all others to the inherited
 * accept.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.ruby19;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.RAssocKey;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** The key of a Ruby 1.9 style hash pair (the label key: of key: value). */
public class RAssocKeyImpl extends RPsiElementBase implements RAssocKey {
  public RAssocKeyImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRAssocKey(this);
    }
    else {
      super.accept(visitor);
    }
  }
}
