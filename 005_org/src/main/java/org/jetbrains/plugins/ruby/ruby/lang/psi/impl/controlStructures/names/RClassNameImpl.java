/*
 * Marks the constant that names a class or module in its header as a declaration, while keeping
 * all other constant behaviour.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.names;

import com.intellij.lang.ASTNode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RClassName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RConstantImpl;

/**
 * The constant that names a class or module in its declaration: Foo in `class Foo` or `module A::Foo`.
 */
public class RClassNameImpl extends RConstantImpl implements RClassName {
  public RClassNameImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * The name of a class is declared by the class statement itself.
   */
  public boolean isDeclaration() {
    // This is always true, so every occurrence of this node counts as defining the name rather
    // than referring to it.
    return true;
  }
}
