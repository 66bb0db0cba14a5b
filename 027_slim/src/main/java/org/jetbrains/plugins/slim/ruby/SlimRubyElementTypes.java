/*
 * Declares the file element type that roots the Ruby code parsed out of Slim templates.
 */
package org.jetbrains.plugins.slim.ruby;

import com.intellij.psi.tree.IFileElementType;

import org.jetbrains.plugins.slim.psi.SlimElementTypes;
import org.jetbrains.plugins.slim.ruby.psi.RubyCodeInSlimType;

public interface SlimRubyElementTypes extends SlimElementTypes {
  IFileElementType RUBY_DECLARATIONS_IN_SLIM_ROOT = new RubyCodeInSlimType("RUBY_CODE_IN_SLIM_ROOT");
}
