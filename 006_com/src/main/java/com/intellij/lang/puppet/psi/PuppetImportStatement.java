/*
 * The file name pattern is exposed as a regexp child, which is null when absent.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

/**
 * Import of other manifests by file name pattern.
 */
public interface PuppetImportStatement extends PuppetPsiCompositeElement {

  @Nullable
  PuppetRegExp getRegExp();

}
