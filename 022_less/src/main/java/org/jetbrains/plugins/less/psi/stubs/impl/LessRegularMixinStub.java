/*
 * Stub for a regular LESS mixin that passes name and namespace straight through and fixes its
 * element type to LESS_MIXIN from LESSElementTypes.
 */
package org.jetbrains.plugins.less.psi.stubs.impl;

import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSElementTypes;

public class LessRegularMixinStub extends LessMixinStub {
  public LessRegularMixinStub(@NotNull String name,
                              @NotNull String namespace,
                              StubElement parent) {
    super(name, namespace, parent, LESSElementTypes.LESS_MIXIN);
  }
}
