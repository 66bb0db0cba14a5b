/*
 * Composite PSI node carrying the LESS_GUARD element type, with no behaviour of its own.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.psi.impl.source.tree.CompositePsiElement;

import org.jetbrains.plugins.less.LESSElementTypes;

public class LESSGuardImpl extends CompositePsiElement {

  protected LESSGuardImpl() {
    super(LESSElementTypes.LESS_GUARD);
  }
}
