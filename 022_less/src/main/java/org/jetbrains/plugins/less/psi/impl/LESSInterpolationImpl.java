/*
 * Composite PSI node carrying the LESS_INTERPOLATION element type, with no behaviour of its own.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.psi.impl.source.tree.CompositePsiElement;

import org.jetbrains.plugins.less.LESSElementTypes;

public class LESSInterpolationImpl extends CompositePsiElement {

  protected LESSInterpolationImpl() {
    super(LESSElementTypes.LESS_INTERPOLATION);
  }
}
