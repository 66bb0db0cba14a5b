/*
 * A base visitor whose visit does nothing; subclasses override it to act on each node they are
 * given.
 */
package com.intellij.psi.css.impl.util.table;

import org.jetbrains.annotations.NotNull;

/** Visits the nodes of a value grammar; the visitor goes down into children itself where it wants. */
public class CssTableValueVisitor<T> {
  public void visit(@NotNull T value) {
  }
}
