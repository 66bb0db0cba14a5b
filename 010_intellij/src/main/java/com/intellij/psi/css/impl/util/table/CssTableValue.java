/*
 * The common contract of value grammar nodes, used by both the table generator and the runtime
 * descriptors: a possibly null value, a combination type, optional counts and prefix, and parent
 * and child links. The self type V lets getParent and getChildren return the concrete node class.
 */
package com.intellij.psi.css.impl.util.table;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A node of a property value grammar read from (or written to) a property table: a literal or typed
 * value, or a group of child values combined by the group's type.
 */
public interface CssTableValue<V extends CssTableValue<V, T>, T> {
  /**
   * How a group combines its children: DEFAULT all in order, OR exactly one of them, ANY one or more
   * of them in any order, FULL_ANY all of them in any order.
   */
  enum Type {
    DEFAULT, OR, ANY, FULL_ANY
  }

  @Nullable
  T getValue();

  @NotNull
  Type getType();

  boolean isGroup();

  /** -1 when the table gives no count. */
  int getMinCount();

  /** -1 when the table gives no count or no upper bound. */
  int getMaxCount();

  @Nullable
  String getPrefix();

  @Nullable
  V getParent();

  @NotNull
  List<V> getChildren();

  /**
   * Descent into children is left to the visitor.
   */
  void accept(@NotNull CssTableValueVisitor<V> visitor);
}
