/*
 * A node in a tree that describes the values a property accepts. Leaves hold literal values or
 * completion objects, and groups hold children. getParent and getChildren link the nodes, and
 * getVariants gathers completion items from a node and the nodes below it.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A node of the value grammar of a property, as the property tables give it. */
public interface CssPropertyValue {
  /** The literal text (a String) or the completion object (a user lookup) of a leaf; null for a pure group. */
  @Nullable
  Object getValue();

  /** Whether the element (a term or its part) is a value this node itself accepts. */
  boolean isValueBelongs(@Nullable PsiElement element);

  /** Text that must stand right before a value of this node ("/" for a line-height after a font-size). */
  @Nullable
  String getPrefix();

  /** How many values the property accepts at most (4 for margin-like shorthands). */
  int getMaxValuesCount();

  /** For a reference node, the name of the property whose values it takes. */
  @Nullable
  String getRefName();

  /**
   * Returns null at the root of the tree.
   */
  @Nullable
  CssPropertyValue getParent();

  /**
   * The result is never null, and it is empty for a leaf.
   */
  @NotNull
  List<? extends CssPropertyValue> getChildren();

  /** The completion variants of this node and its children. */
  @NotNull
  Object[] getVariants();
}
