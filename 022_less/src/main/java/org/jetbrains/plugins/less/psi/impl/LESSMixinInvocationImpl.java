/*
 * Mixin invocation whose namespace is built from the LESSNamespace siblings that come before it.
 * getNamespace walks backward from the invocation and collects each namespace's full name. It then
 * reverses that list and joins it with '>'. For example, siblings #a and #b before the invocation
 * give "#a>#b".
 */
package org.jetbrains.plugins.less.psi.impl;

import com.google.common.collect.Lists;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;

public class LESSMixinInvocationImpl extends LESSMixinInvocation {

  protected LESSMixinInvocationImpl() {
    super(LESSElementTypes.LESS_MIXIN_INVOCATION);
  }

  @Override
  @NotNull
  public String getNamespace() {
    List<String> namespaces = Lists.newArrayList();
    LESSNamespace namespace = PsiTreeUtil.getPrevSiblingOfType(this, LESSNamespace.class);
    
    // The loop stops once there is no earlier LESSNamespace sibling; if there are none at all,
    // joining the empty list yields "".
    while (namespace != null) {
      namespaces.add(namespace.getFullName());
      namespace = PsiTreeUtil.getPrevSiblingOfType(namespace, LESSNamespace.class);
    }
    // namespaces were collected from the nearest outward, so join them in source order
    return LESSNamespace.NAMESPACE_JOINER.join(Lists.reverse(namespaces));
  }
}
