/*
 * Composite HAML tree node for one piece of Ruby code, always typed HAML_RUBY_CODE; the structure
 * view finds it through the HAMLRubyInjection interface.
 */
package org.jetbrains.plugins.haml.psi.impl;

import com.intellij.psi.impl.source.tree.CompositePsiElement;

import org.jetbrains.plugins.haml.psi.HAMLElementTypes;
import org.jetbrains.plugins.haml.ruby.psi.HAMLRubyInjection;

public class HAMLRubyInjectionImpl extends CompositePsiElement implements HAMLRubyInjection {
  public HAMLRubyInjectionImpl() {
    super(HAMLElementTypes.HAML_RUBY_CODE);
  }

  public String toString() {
    return "HAMLRubyInjection";
  }
}
