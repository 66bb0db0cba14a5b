/*
 * Token types of RDoc comments. Each one, as it is constructed, adds itself to the shared set ALL.
 */
package org.jetbrains.plugins.ruby.rdoc;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** A token type of RDoc comments. */
public class RDocElementType extends IElementType {
  /** Every RDoc token type made so far: each new type adds itself. */
  public static TokenSet ALL = TokenSet.EMPTY;

  public RDocElementType(String debugName) {
    super(debugName, RDocLanguage.INSTANCE);
    synchronized (RDocElementType.class) {
      // TokenSet.orSet makes a new set, and the class lock keeps two types built at the same time
      // from both starting from the old set and losing one.
      ALL = TokenSet.orSet(ALL, TokenSet.create(this));
    }
  }
}
