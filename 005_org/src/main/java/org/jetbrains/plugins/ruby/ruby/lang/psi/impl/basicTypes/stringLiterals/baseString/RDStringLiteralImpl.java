/*
 * Represents a double-quoted Ruby string in the syntax tree. It sends Ruby visitors to their
 * string-specific callback. It also marks which characters must be escaped when text is written
 * into this kind of literal.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.baseString;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.RBaseStringImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

/** A double-quoted string, which may hold #{...} substitutions: "text #{expr}" or %Q(...). */
public class RDStringLiteralImpl extends RBaseStringImpl {
  public RDStringLiteralImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Ruby visitors get the dedicated visitRDStringLiteral callback; any other visitor falls
    // through to the generic handling of the superclass.
    if (visitor instanceof RubyElementVisitor) {
      ((RubyElementVisitor)visitor).visitRDStringLiteral(this);
    }
    else {
      super.accept(visitor);
    }
  }

  /**
   * Besides the backslash and the closing quote, '#' counts too, because in a double-quoted string
   * it can begin a #{...} substitution.
   */
  public boolean characterNeedsEscaping(final char c) {
    return c == '\\' || c == '"' || c == '#';
  }
}
