/*
 * A declaration element that exposes its name, value terms, importance and descriptor, plus
 * helpers that relate a shorthand declaration to its longhand properties.
 */
package com.intellij.psi.css;

import com.intellij.pom.Navigatable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** "name: value [!important]". */
public interface CssDeclaration extends CssElement, Navigatable {
  @NotNull
  String getPropertyName();

  /**
   * May be null, so callers check it before reading terms.
   */
  @Nullable
  CssTermList getValue();

  boolean isImportant();

  /** A name written with a hack prefix ("*zoom", "_height"). */
  boolean isHack();

  /**
   * May be null, so code that needs value rules or shorthand data must handle its absence.
   */
  @Nullable
  CssPropertyDescriptor getDescriptor();

  boolean isShorthandProperty();

  /** For a shorthand property, the names of the longhand properties it sets. */
  @NotNull
  String[] expandShorthandProperty();

  /** The value texts this shorthand declaration gives one of its longhand properties, or null. */
  @Nullable
  String[] getShorthandValue(@NotNull String longhandPropertyName);

  /** A hash code that equal declarations (same name, value and importance) share. */
  int equalityHashCode();
}
