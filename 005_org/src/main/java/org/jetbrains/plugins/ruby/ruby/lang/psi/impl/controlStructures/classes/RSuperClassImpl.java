/*
 * Represents the superclass expression of a class header as a plain tree element whose only
 * behaviour is routing Ruby-aware visitors to their superclass callback.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** The superclass part of class Name < SUPER. */
public class RSuperClassImpl extends RPsiElementBase implements RSuperClass {
  public RSuperClassImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Only a Ruby-aware visitor gets visitRSuperClass. Others take the generic path, so plain tree
   * traversals keep working.
   */
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRSuperClass(this);
    }
    else {
      super.accept(visitor);
    }
  }
}
