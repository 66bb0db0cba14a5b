/*
 * Serves as a shared abstract parent for the word-list tree elements; it only passes the node up
 * to RPsiElementBase and adds no behaviour.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.words;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

/** The common base of the word lists (%w(a b), %W(...), %i(...), %I(...)): the opening token, the words, the closing token. */
public abstract class RAbstractWords extends RPsiElementBase {
  /**
   * Only wraps an existing tree node, with no extra state.
   */
  public RAbstractWords(@NotNull final ASTNode node) {
    super(node);
  }
}
