/*
 * Stub for a primitive LESS mixin that adds nothing to the base stub except fixing its element
 * type to LESS_PRIMITIVE_MIXIN from LESSElementTypes.
 */
package org.jetbrains.plugins.less.psi.stubs.impl;

import com.intellij.psi.stubs.StubElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSElementTypes;

public class LessPrimitiveMixinStub extends LessMixinStub {
  public LessPrimitiveMixinStub(@NotNull String name,
                                @NotNull String namespace,
                                StubElement parent) {
    super(name, namespace, parent, LESSElementTypes.LESS_PRIMITIVE_MIXIN);
  }
}
