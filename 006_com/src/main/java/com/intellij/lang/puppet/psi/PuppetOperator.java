package com.intellij.lang.puppet.psi;

/**
 * Operator of a unary or binary expression.
 */
public interface PuppetOperator extends PuppetPsiCompositeElement {
}
