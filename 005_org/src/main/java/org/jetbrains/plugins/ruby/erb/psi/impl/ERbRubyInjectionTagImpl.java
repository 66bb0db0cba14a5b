/*
 * Backs an ERb tag node with a plain AST wrapper that adds no behaviour, so callers read the tag
 * through its node's children.
 */
package org.jetbrains.plugins.ruby.erb.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

import org.jetbrains.plugins.ruby.erb.psi.ERbRubyInjectionTag;

/** An ERb tag in the template's tree. */
public class ERbRubyInjectionTagImpl extends ASTWrapperPsiElement implements ERbRubyInjectionTag {
  public ERbRubyInjectionTagImpl(ASTNode node) {
    super(node);
  }
}
