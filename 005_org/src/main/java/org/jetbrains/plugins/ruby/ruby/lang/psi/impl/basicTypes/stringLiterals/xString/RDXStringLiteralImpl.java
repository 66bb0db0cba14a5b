/*
 * Represents a backtick or %x command string in the tree. It overrides neither accept nor
 * characterNeedsEscaping, so both come from RBaseStringImpl.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.xString;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.RBaseStringImpl;

/** A command string, run by the shell: `command #{expr}` or %x(...). */
public class RDXStringLiteralImpl extends RBaseStringImpl {
  public RDXStringLiteralImpl(@NotNull final ASTNode node) {
    super(node);
  }
}
