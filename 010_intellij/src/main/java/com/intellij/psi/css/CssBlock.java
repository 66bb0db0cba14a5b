/*
 * Declaration block element that lists its declarations and edits them in the tree.
 */
package com.intellij.psi.css;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A declaration block "{ a: b; c: d }". */
public interface CssBlock extends CssElement {
  /**
   * Declarations are returned in the block's order, as an array that is never null.
   */
  @NotNull
  CssDeclaration[] getDeclarations();

  /** Adds a declaration at the end of the block and returns the one now in the tree. */
  CssDeclaration addDeclaration(@NotNull String name, @NotNull String value, boolean important);

  /** Adds "name: value;" after anchor (at the end of the block when anchor is null). */
  CssDeclaration addDeclaration(@NotNull String name, @NotNull String value, @Nullable CssDeclaration anchor);

  /**
   * The declaration passed in is expected to be one of this block's own.
   */
  void removeDeclaration(@NotNull CssDeclaration declaration);
}
