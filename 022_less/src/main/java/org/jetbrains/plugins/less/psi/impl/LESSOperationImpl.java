/*
 * Composite PSI node carrying the LESS_OPERATION element type, with no behaviour of its own.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.psi.impl.source.tree.CompositePsiElement;

import org.jetbrains.plugins.less.LESSElementTypes;

public class LESSOperationImpl extends CompositePsiElement {

  protected LESSOperationImpl() {
    super(LESSElementTypes.LESS_OPERATION);
  }
}
