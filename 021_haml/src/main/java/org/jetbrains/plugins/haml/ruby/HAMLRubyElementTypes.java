/*
 * Holds the root element type of the Ruby view's tree, built by RubyCodeInHAMLType.
 */
package org.jetbrains.plugins.haml.ruby;

import com.intellij.psi.tree.IFileElementType;

import org.jetbrains.plugins.haml.ruby.psi.RubyCodeInHAMLType;

public interface HAMLRubyElementTypes {
  /** Root type of the Ruby PSI built from a HAML file. */
  IFileElementType RUBY_DECLARATIONS_IN_HAML_ROOT = new RubyCodeInHAMLType("RUBY_CODE_IN_HAML_ROOT");
}
