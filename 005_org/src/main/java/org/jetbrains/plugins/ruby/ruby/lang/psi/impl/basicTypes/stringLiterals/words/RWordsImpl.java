/*
 * Is the concrete word-list tree element. It joins the shared word-list parent with the RWords
 * interface and adds no members of its own, so all behaviour is inherited.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.words;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RWords;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

/** A word list: %w(a b), %W(...), %i(...), %I(...). */
public class RWordsImpl extends RAbstractWords implements RWords {
  public RWordsImpl(@NotNull final ASTNode node) {
    super(node);
  }
}
