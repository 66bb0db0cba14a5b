/*
 * Composite PSI node of type RUBY_DECLARATIONS_IN_SLIM_ROOT implementing the Ruby-injection marker
 * interface. Its toString prefixes getName() with a fixed label.
 */
package org.jetbrains.plugins.slim.ruby.psi.impl;

import com.intellij.psi.impl.source.tree.CompositePsiElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.slim.ruby.SlimRubyElementTypes;
import org.jetbrains.plugins.slim.ruby.psi.SlimRubyInjection;

public final class SlimRubyInjectionImpl extends CompositePsiElement implements SlimRubyInjection {

  public SlimRubyInjectionImpl() {
    super(SlimRubyElementTypes.RUBY_DECLARATIONS_IN_SLIM_ROOT);
  }

  @NonNls
  public String toString() {
    return "Ruby injection:" + getName();
  }
}
