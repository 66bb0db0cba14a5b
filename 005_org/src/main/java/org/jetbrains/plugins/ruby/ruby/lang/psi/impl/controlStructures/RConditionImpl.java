/*
 * Represents the condition of a conditional or loop construct as its own tree element. Its only
 * behaviour is routing Ruby visitors to their dedicated callback.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** The condition of an if, unless, while, until or elsif. */
public class RConditionImpl extends RPsiElementBase implements RCondition {
  public RConditionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Ruby visitors get visitRCondition; other visitors fall back to the superclass.
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRCondition(this);
    }
    else {
      super.accept(visitor);
    }
  }
}
