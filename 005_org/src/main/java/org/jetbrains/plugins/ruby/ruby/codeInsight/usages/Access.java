package org.jetbrains.plugins.ruby.ruby.codeInsight.usages;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * How an element is used where it stands: read, written (assigned, declared as a parameter), called ...
 */
public interface Access {
  /** The element whose use this describes. */
  @NotNull
  RPsiElement getElement();
}
