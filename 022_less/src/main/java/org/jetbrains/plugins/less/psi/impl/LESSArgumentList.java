/*
 * Composite PSI node carrying the LESS_ARGUMENT_LIST element type; it adds no behaviour of its
 * own.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.psi.impl.source.tree.CompositePsiElement;

import org.jetbrains.plugins.less.LESSElementTypes;

public class LESSArgumentList extends CompositePsiElement {

  protected LESSArgumentList() {
    super(LESSElementTypes.LESS_ARGUMENT_LIST);
  }
}
