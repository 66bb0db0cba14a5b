/*
 * Extension point for documentation text about Ruby elements. Every method has a default that
 * contributes nothing, null or no appended text, so an implementation overrides only what it
 * supplies and callers read null as "no answer from this provider".
 */
package org.jetbrains.plugins.ruby.ruby.lang;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** Lets other parts name and describe Ruby elements in documentation: a presentable name, and extra visibility or location text. */
public interface RubyElementNameAndDescriptionProvider {
  /**
   * Implementations are found under this extension point name.
   */
  ExtensionPointName<RubyElementNameAndDescriptionProvider> EXTENSION_POINT_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.elementNameAndDescriptionProvider");

  default <R> R getText() { return null; }
  default String getType(PsiElement element) { return null; }

  /** The element's name for documentation; null when this provider does not name it. */
  default String getPresentableName(PsiElement element) { return null; }

  /** Appends visibility or location text of the element to the documentation, if this provider has any. */
  default void appendVisibilityAndLocation(RPsiElement element, StringBuilder builder, boolean inFormattedEditor) { }
}
