package com.intellij.lang.puppet.psi;

/**
 * Keyword used as a name, e.g. as a resource parameter name.
 */
public interface PuppetKeyword extends PuppetPsiCompositeElement {
}
