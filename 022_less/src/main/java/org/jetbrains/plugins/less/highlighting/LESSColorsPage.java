/*
 * Supplies the IDE's color settings page for LESS: a preview snippet, shown through a new
 * LESSSyntaxHighlighter, and four attribute descriptors that let the user recolor the keys that
 * highlighter declares. The platform reads everything through the getters below. All returned data
 * are static constants, except the highlighter, the display name and the empty tag map, so the
 * page keeps no per-instance state.
 */
package org.jetbrains.plugins.less.highlighting;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.options.colors.AttributesDescriptor;
import com.intellij.openapi.options.colors.ColorDescriptor;
import com.intellij.openapi.options.colors.ColorSettingsPage;

import icons.LessIcons;

import java.util.Collections;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LESSBundle;

public class LESSColorsPage implements ColorSettingsPage {

  /**
   * The preview mixes variables, a guarded mixin and a backtick-quoted script expression, so the
   * preview has sample text for the keys listed in ATTRS as well as ordinary CSS.
   */
  private static final String DEMO_TEXT = "@the-border: 1px;\n" +
      "@base-color: #111;\n" +
      "\n" +
      "#header {\n" +
      "  color: @base-color * 3;\n" +
      "  border-left: @the-border;\n" +
      "  border-right: @the-border * 2;\n" +
      "}\n" +
      "\n" +
      ".colored(@c) when (iscolor(@c)) { \n" +
      "  color: (@base-color + #111) * 1.5;\n" +
      "}\n" +
      "@var: `\"hello\".toUpperCase() + '!'`;";

  /**
   * Each entry pairs a localized label with a key from LESSSyntaxHighlighter. A new key added to
   * that highlighter stays off this page, and so cannot be customized here, until it gets an entry
   * in this array.
   */
  private static final AttributesDescriptor[] ATTRS = new AttributesDescriptor[]{
      new AttributesDescriptor(LESSBundle.message("color.settings.less.variable"), LESSSyntaxHighlighter.VARIABLE),
      new AttributesDescriptor(LESSBundle.message("color.settings.less.keywords"), LESSSyntaxHighlighter.KEYWORD),
      new AttributesDescriptor(LESSBundle.message("color.settings.less.injected.code.delimeter"), LESSSyntaxHighlighter.JS_CODE_DELIM),
      new AttributesDescriptor(LESSBundle.message("color.settings.less.injected.code"), LESSSyntaxHighlighter.INJECTED_CODE)
  };

  /**
   * Empty, so the page offers no plain color options, only the text attribute entries above.
   */
  private static final ColorDescriptor[] COLORS = new ColorDescriptor[]{};

  @NotNull
  public SyntaxHighlighter getHighlighter() {
    return new LESSSyntaxHighlighter();
  }

  @NotNull
  public String getDemoText() {
    return DEMO_TEXT;
  }

  @Nullable
  public Map<String, TextAttributesKey> getAdditionalHighlightingTagToDescriptorMap() {
    // Empty map, so the demo text carries no extra markup tags and its coloring comes only from
    // the highlighter's lexer.
    return Collections.emptyMap();
  }

  @NotNull
  public String getDisplayName() {
    return LESSBundle.message("color.settings.less.name");
  }

  @NotNull
  public Icon getIcon() {
    return LessIcons.Less;
  }

  @NotNull
  public AttributesDescriptor[] getAttributeDescriptors() {
    return ATTRS;
  }

  @NotNull
  public ColorDescriptor[] getColorDescriptors() {
    return COLORS;
  }
}
