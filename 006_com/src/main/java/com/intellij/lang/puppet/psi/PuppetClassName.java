package com.intellij.lang.puppet.psi;

/**
 * Name of a class, define or resource type.
 */
public interface PuppetClassName extends PuppetPsiCompositeElement {
}
