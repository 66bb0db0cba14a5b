/*
 * Dot reference node whose behaviour all comes from RReferenceBase. It only routes Ruby visitors
 * to visitRDotReference, and other visitors go to the inherited accept.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.references;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RDotReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** receiver.name (Dot reference node). */
public class RDotReferenceImpl extends RReferenceBase implements RDotReference {
  public RDotReferenceImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Ruby visitors get the typed callback, and the base accept serves every other visitor.
   */
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRDotReference(this);
    }
    else {
      super.accept(visitor);
    }
  }
}
