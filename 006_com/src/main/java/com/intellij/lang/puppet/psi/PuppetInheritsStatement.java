/*
 * The parent may be a class name or a regexp child, so callers check both getters for null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

/**
 * The inherits clause of a class or node.
 */
public interface PuppetInheritsStatement extends PuppetPsiCompositeElement {

  @Nullable
  PuppetClassName getClassName();

  @Nullable
  PuppetRegExp getRegExp();

}
