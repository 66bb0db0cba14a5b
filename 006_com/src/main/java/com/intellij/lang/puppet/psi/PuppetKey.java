package com.intellij.lang.puppet.psi;

/**
 * Key of a hash entry.
 */
public interface PuppetKey extends PuppetPsiCompositeElement {
}
