package com.intellij.lang.puppet.psi;

/**
 * Literal true or false.
 */
public interface PuppetBooleanValue extends PuppetPsiCompositeElement {
}
