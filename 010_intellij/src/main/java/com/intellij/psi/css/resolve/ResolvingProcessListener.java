/*
 * Two callbacks that trace a resolve. The first declaration of a property arrives through
 * propertyMatched, and each later winner through propertyOverriden.
 */
package com.intellij.psi.css.resolve;

import com.intellij.psi.css.CssDeclaration;

/** Told, while a tag's styles resolve, which declaration first sets a property and which one overrides which. */
public interface ResolvingProcessListener {
  void propertyMatched(String propertyName, CssDeclaration declaration);

  void propertyOverriden(String propertyName, CssDeclaration overridden, CssDeclaration overriding);
}
