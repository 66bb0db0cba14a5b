/*
 * Registers a colour settings page for SASS, where users can edit the text attributes of every key
 * defined in SASSHighlighter. The platform asks the page for a name, an icon, the editable
 * attributes, a highlighter and sample text. It then runs the sample text through the returned
 * SASSSyntaxHighlighter, so each descriptor's key can be previewed on real tokens. All members are
 * constants built once when the class loads. Each getter hands back the same shared array, map or
 * string, except getHighlighter, which builds a fresh highlighter on each call.
 */
package org.jetbrains.plugins.sass.highlighting;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.options.colors.AttributesDescriptor;
import com.intellij.openapi.options.colors.ColorDescriptor;
import com.intellij.openapi.options.colors.ColorSettingsPage;

import icons.SassIcons;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.sass.SASSBundle;

public class SASSColorsPage implements ColorSettingsPage {

  private static final String DEMO_TEXT = "/* Some loud comment here */\n" +
                                          "// And silent one\n" +
                                          "\n" +
                                          "$padding: 1% !default\n" +
                                          "@import variables\n" +
                                          "\n" +
                                          "=large-text\n" +
                                          "  :font\n" +
                                          "    :family Arial\n" +
                                          "    :size 20px\n" +
                                          "    :weight bold\n" +
                                          "  :color #ff0000\n" +
                                          "\n" +
                                          "#main div\n" +
                                          "  @extend .shadow\n" +
                                          "  +large-text\n" +
                                          "  p.info\n" +
                                          "    color: #00ddcc\n" +
                                          "  :width 97% !important\n" +
                                          "\n" +
                                          "@mixin with-shadow($color: black)\n" +
                                          "  box-shadow: $color, 1px, 2px, 3px\n" +
                                          "\n" +
                                          ".shadowBlock\n" +
                                          "  @include with-shadow(blue)\n" +
                                          "\n" +
                                          "$grid-width: 40px\n" +
                                          "$gutter-width: 10px\n" +
                                          "\n" +
                                          "@function grid-width($n)\n" +
                                          "  @return $n * $grid-width + ($n - 1) * $gutter-width\n" +
                                          "\n" +
                                          "@for $i from 1 through 3\n" +
                                          "  .item-#{$i} \n" +
                                          "    width: 2em * $i";

  /**
   * One descriptor for each of the sixteen keys in SASSHighlighter. Each one pairs a label looked
   * up in SASSBundle with the key whose attributes it edits, so every label's property name must
   * exist in the bundle. A new key added to SASSHighlighter needs its own entry here to become
   * editable on this page.
   */
  private static final AttributesDescriptor[] ATTRS = {
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.identifier"), SASSHighlighter.IDENTIFIER),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.variable"), SASSHighlighter.VARIABLE),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.string"), SASSHighlighter.STRING),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.extend"), SASSHighlighter.EXTEND),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.keyword"), SASSHighlighter.KEYWORD),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.important"), SASSHighlighter.IMPORTANT),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.default"), SASSHighlighter.DEFAULT),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.property.name"), SASSHighlighter.PROPERTY_NAME),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.property.value"), SASSHighlighter.PROPERTY_VALUE),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.tag.name"), SASSHighlighter.TAG_NAME),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.function"), SASSHighlighter.FUNCTION),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.url"), SASSHighlighter.URL),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.mixin"), SASSHighlighter.MIXIN),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.comment"), SASSHighlighter.COMMENT),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.number"), SASSHighlighter.NUMBER),
    new AttributesDescriptor(SASSBundle.message("color.settings.sass.color"), SASSHighlighter.COLOR)
  };

  /**
   * Empty, so no part of DEMO_TEXT is read as tag markup, and every colour in the preview comes
   * from the highlighter's lexer alone.
   */
  private static final Map<String, TextAttributesKey> ADDITIONAL_HIGHLIGHT_DESCRIPTORS = new HashMap<String, TextAttributesKey>();

  /**
   * Empty, so the page offers no plain colour options beyond the text attributes listed in ATTRS.
   */
  private static final ColorDescriptor[] COLORS = new ColorDescriptor[0];

  @Nullable
  public Map<String, TextAttributesKey> getAdditionalHighlightingTagToDescriptorMap() {
    return ADDITIONAL_HIGHLIGHT_DESCRIPTORS;
  }

  @NotNull
  public String getDisplayName() {
    return SASSBundle.message("color.settings.sass.name");
  }

  @NotNull
  public Icon getIcon() {
    return SassIcons.Sass;
  }

  @NotNull
  public AttributesDescriptor[] getAttributeDescriptors() {
    return ATTRS;
  }

  @NotNull
  public ColorDescriptor[] getColorDescriptors() {
    return COLORS;
  }

  @NotNull
  public SyntaxHighlighter getHighlighter() {
    // Built the same way as the highlighter the factory gives to editors, so the preview colours
    // tokens just as real SASS files are coloured.
    return new SASSSyntaxHighlighter();
  }

  @NotNull
  public String getDemoText() {
    return DEMO_TEXT;
  }
}
