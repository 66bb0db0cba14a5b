/*
 * Invocation of the LESS_GT_MIXIN_INVOCATION type whose namespace comes from its own direct
 * LESSNamespace children, joined with '>' in child order; with no such children the result is an
 * empty string.
 */
package org.jetbrains.plugins.less.psi.impl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;

public class LESSMixinInvocationWithScope extends LESSMixinInvocation {

  protected LESSMixinInvocationWithScope() {
    super(LESSElementTypes.LESS_GT_MIXIN_INVOCATION);
  } 

  @Override
  @NotNull
  public String getNamespace() {
    return LESSNamespace.NAMESPACE_JOINER.join(getChildrenAsPsiElements(LESSElementTypes.LESS_NAMESPACE, LESSNamespace.ARRAY_FACTORY));
  }
}
