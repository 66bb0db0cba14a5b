/*
 * Argument variant that also exposes the element naming it, which may be null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * Describes named argument of method
 */
public interface RNamedArgument extends RArgument{

  @Nullable
  RPsiElement getNameIdentifier();

}
