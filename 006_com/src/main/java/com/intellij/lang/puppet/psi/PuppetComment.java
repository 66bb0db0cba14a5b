package com.intellij.lang.puppet.psi;

/**
 * Comment node.
 */
public interface PuppetComment extends PuppetPsiCompositeElement {
}
