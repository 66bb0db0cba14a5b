/*
 * Represents a Ruby class definition as a stub-based element: the node constructor serves a parsed
 * file, and the stub constructor builds the element from stored stub data under the CLASS element
 * type without a tree.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers.RClassStub;

/** A class definition: class Name < Super ... end. */
public class RClassImpl extends RClassBase<RClassStub> {
  public RClassImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public RClassImpl(@NotNull final RClassStub stub) {
    super(stub, RubyElementTypes.CLASS);
  }
}
