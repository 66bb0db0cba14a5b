/*
 * Marks the AST node that wraps a variable used inside an interpolation; LESSVariableImpl checks
 * for this parent when renaming.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.psi.impl.source.tree.CompositePsiElement;

import org.jetbrains.plugins.less.LESSElementTypes;

public class LessVariableInterpolationImpl extends CompositePsiElement {
  protected LessVariableInterpolationImpl() {
    super(LESSElementTypes.LESS_VARIABLE_INTERPOLATION);
  }
}
