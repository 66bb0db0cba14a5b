package com.intellij.lang.puppet.psi;

/**
 * Relationship arrow between two sides.
 */
public interface PuppetEdge extends PuppetPsiCompositeElement {
}
