/*
 * Holds the element a use refers to; every more specific use in this package extends it and adds
 * the construct in which the element appears.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * A plain use of an element (a read); the base of the more specific uses.
 */
public class AccessImpl implements Access {
  private final RPsiElement myElement;

  public AccessImpl(@NotNull final RPsiElement element) {
    myElement = element;
  }

  @NotNull
  public RPsiElement getElement() {
    return myElement;
  }
}
