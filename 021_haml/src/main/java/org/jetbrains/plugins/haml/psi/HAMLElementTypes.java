/*
 * Element types for the HAML tree: the file root, plus composite nodes for tags, class or id
 * shortcuts with their values, and Ruby code. Each belongs to HAMLLanguage, and HAMLTagImpl,
 * HAMLRubyInjectionImpl and HAMLFileImpl pass them to their supertypes.
 */
package org.jetbrains.plugins.haml.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

import org.jetbrains.plugins.haml.HAMLLanguage;

/** Node types of the HAML tree, built by HAMLParser. */
public interface HAMLElementTypes {
  IFileElementType HAML_FILE = new IFileElementType("HAML_FILE", HAMLLanguage.INSTANCE);

  /** A tag line with the lines nested below it. */
  IElementType HAML_TAG = new IElementType("HAML tag", HAMLLanguage.INSTANCE);
  /** A '.class' or '#id' shortcut: an attribute named class or id. */
  IElementType HAML_CLASS_OR_ID = new IElementType("HAML class or id", HAMLLanguage.INSTANCE);
  IElementType HAML_CLASS_OR_ID_VALUE = new IElementType("HAML class or id value", HAMLLanguage.INSTANCE);
  /** A piece of Ruby code. */
  IElementType HAML_RUBY_CODE = new IElementType("HAML Ruby code", HAMLLanguage.INSTANCE);
}
