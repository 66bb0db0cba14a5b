/*
 * Represents a single-quoted Ruby string and marks the characters that must be escaped inside it;
 * visiting is left to the superclass.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.baseString;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.RBaseStringImpl;

/** A single-quoted string: 'text' or %q(text). */
public class RStringLiteralImpl extends RBaseStringImpl {
  public RStringLiteralImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /**
   * Only the backslash and the single quote count; '"' and '#' stay literal here, unlike in the
   * double-quoted form.
   */
  public boolean characterNeedsEscaping(final char c) {
    return c == '\\' || c == '\'';
  }
}
