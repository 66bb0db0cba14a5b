/*
 * Composite PSI node carrying the LESS_INDEX element type, with no behaviour of its own.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.psi.impl.source.tree.CompositePsiElement;

import org.jetbrains.plugins.less.LESSElementTypes;

public class LESSIndexImpl extends CompositePsiElement {

  protected LESSIndexImpl() {
    super(LESSElementTypes.LESS_INDEX);
  }
}
