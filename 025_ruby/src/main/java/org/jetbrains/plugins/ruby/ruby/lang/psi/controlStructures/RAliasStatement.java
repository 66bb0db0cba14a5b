/*
 * Gives the two names of an alias statement both as text and as the elements that hold them.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;

/**
 * The statement {@code alias new_name old_name} (also {@code alias $new $old}).
 */
public interface RAliasStatement extends RPsiStructureElement {
  /** The name the alias introduces; null when it cannot be read. */
  @Nullable
  String getNewName();

  /** The name of the aliased method; null when it cannot be read. */
  @Nullable
  String getOldName();

  /**
   * The element holding the new name; may be null.
   */
  @Nullable
  RPsiElement getPsiNewName();

  /**
   * The element holding the old name; may be null.
   */
  @Nullable
  RPsiElement getPsiOldName();
}
