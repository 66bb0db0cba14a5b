/*
 * Marker type for regular-expression nodes, adding no accessors beyond the composite element
 * contract.
 */
package com.intellij.lang.puppet.psi;

public interface PuppetRegExp extends PuppetPsiCompositeElement{
}
