// Stand-in for the host's com.intellij.openapi.options.colors.ColorSettingsPage.
package com.intellij.openapi.options.colors;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import java.util.Map;

/** Stand-in for com.intellij.openapi.options.colors.ColorSettingsPage: a language's page of colours (extension point colorSettingsPage). */
public interface ColorSettingsPage {
  /**
   * Lacks the IDE's getIcon and getColorDescriptors, so implementations need not give them here.
   */
  String getDisplayName();

  /** The text kinds the page lists, each with its attributes key. */
  AttributesDescriptor[] getAttributeDescriptors();

  /** The sample shown on the page; text in a tag of getAdditionalHighlightingTagToDescriptorMap gets that tag's key. */
  String getDemoText();

  SyntaxHighlighter getHighlighter();

  Map<String, TextAttributesKey> getAdditionalHighlightingTagToDescriptorMap();
}
