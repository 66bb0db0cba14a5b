/*
 * Static helpers over CSS trees: fixed tables of HTML tag names, page pseudo-names and named
 * colours, plus colour parsing and formatting, lookups of the enclosing declaration or term, and
 * collection of @import targets. The colour table is filled once when the class loads and is only
 * read afterwards. parseColor and the two formatters round-trip, so a colour written by toHexColor
 * or toRgbColor parses back to the same value.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlTag;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Helpers over the CSS tree: colours, the declaration or term around an element, imported files. */
public class CssUtil {
  @NonNls private static final String[] HTML_TAGS = {
    "a", "abbr", "acronym", "address", "area", "article", "aside", "audio", "b", "base", "bdo", "big", "blockquote", "body", "br",
    "button", "canvas", "caption", "cite", "code", "col", "colgroup", "dd", "del", "dfn", "div", "dl", "dt", "em", "fieldset",
    "figure", "footer", "form", "frame", "frameset", "h1", "h2", "h3", "h4", "h5", "h6", "head", "header", "hr", "html", "i",
    "iframe", "img", "input", "ins", "kbd", "label", "legend", "li", "link", "map", "meta", "nav", "noscript", "object", "ol",
    "optgroup", "option", "p", "param", "pre", "q", "samp", "script", "section", "select", "small", "span", "strong", "style",
    "sub", "sup", "table", "tbody", "td", "textarea", "tfoot", "th", "thead", "title", "tr", "tt", "u", "ul", "var", "video"};
  @NonNls private static final String[] PSEUDO_PAGE_NAMES = {"first", "left", "right"};
  /**
   * Keys are lowercase, and every lookup lowercases with Locale.US first, so matching ignores case
   * without depending on the default locale.
   */
  private static final Map<String, Color> COLORS = new HashMap<String, Color>();

  static {
    COLORS.put("black", new Color(0x000000));
    COLORS.put("silver", new Color(0xc0c0c0));
    COLORS.put("gray", new Color(0x808080));
    COLORS.put("white", new Color(0xffffff));
    COLORS.put("maroon", new Color(0x800000));
    COLORS.put("red", new Color(0xff0000));
    COLORS.put("purple", new Color(0x800080));
    COLORS.put("fuchsia", new Color(0xff00ff));
    COLORS.put("green", new Color(0x008000));
    COLORS.put("lime", new Color(0x00ff00));
    COLORS.put("olive", new Color(0x808000));
    COLORS.put("yellow", new Color(0xffff00));
    COLORS.put("navy", new Color(0x000080));
    COLORS.put("blue", new Color(0x0000ff));
    COLORS.put("teal", new Color(0x008080));
    COLORS.put("aqua", new Color(0x00ffff));
    COLORS.put("orange", new Color(0xffa500));
  }

  private CssUtil() {
  }

  @NotNull
  public static Set<String> getHtmlTags() {
    // A new set is built on each call, so callers may change it without touching the table.
    return new HashSet<String>(Arrays.asList(HTML_TAGS));
  }

  @NotNull
  public static String[] getPseudoPageNames() {
    // Returns a copy, for the same reason.
    return PSEUDO_PAGE_NAMES.clone();
  }

  /** The named colors, sorted. */
  public static String[] getColorNames() {
    // The names come from the map keys and are sorted alphabetically, since HashMap order is not
    // defined.
    final String[] names = COLORS.keySet().toArray(new String[COLORS.size()]);
    java.util.Arrays.sort(names);
    return names;
  }

  public static boolean isColorName(@Nullable String name) {
    return name != null && COLORS.containsKey(name.toLowerCase(Locale.US));
  }

  @Nullable
  public static CssDeclaration getDeclaration(@Nullable PsiElement element) {
    // The search is not strict, so the element itself counts if it is a declaration; the same
    // holds for terms below.
    return PsiTreeUtil.getParentOfType(element, CssDeclaration.class, false);
  }

  @Nullable
  public static CssTerm getTermElement(@Nullable PsiElement element) {
    return PsiTreeUtil.getParentOfType(element, CssTerm.class, false);
  }

  /**
   * The colour a value element stands for: a colour name, "#rgb" / "#rrggbb", or rgb(r, g, b), read
   * from the element's text. Null for anything else.
   */
  @Nullable
  public static Color getColor(@Nullable PsiElement element) {
    if (element == null) return null;
    final String text = element.getText();
    // Surrounding whitespace is trimmed before parsing, so ' red ' still matches.
    return text == null ? null : parseColor(text.trim());
  }

  @Nullable
  public static Color parseColor(@NotNull String text) {
    final String lower = text.toLowerCase(Locale.US);
    // Names are checked first, so a value like 'orange' never reaches the hex or rgb parsing.
    final Color named = COLORS.get(lower);
    if (named != null) return named;
    try {
      if (lower.startsWith("#")) {
        final String hex = lower.substring(1);
        if (hex.length() == 3) {
          // The short form doubles each digit: '#f80' becomes 'ff8800', that is 0xff8800.
          return new Color(Integer.parseInt("" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2), 16));
        }
        if (hex.length() == 6) return new Color(Integer.parseInt(hex, 16));
        // Any other digit count, such as '#ffff', gives null.
        return null;
      }
      if (lower.startsWith("rgb(") && lower.endsWith(")")) {
        // Exactly three comma-separated channels are required; 'rgba(...)' does not start with
        // 'rgb(' and so gives null.
        final String[] parts = lower.substring(4, lower.length() - 1).split(",");
        if (parts.length != 3) return null;
        final int[] rgb = new int[3];
        for (int i = 0; i < 3; i++) {
          final String part = parts[i].trim();
          // A percentage is scaled to 0..255 and rounded: '50%' gives 50 * 255 / 100 = 127.5,
          // which rounds to 128. A channel outside 0..255, such as 300, gives null.
          rgb[i] = part.endsWith("%") ? Math.round(Float.parseFloat(part.substring(0, part.length() - 1)) * 255 / 100) : Integer.parseInt(part);
          if (rgb[i] < 0 || rgb[i] > 255) return null;
        }
        return new Color(rgb[0], rgb[1], rgb[2]);
      }
    }
    catch (NumberFormatException e) {
      // Malformed digits in any branch, hex or decimal, end as null instead of an exception.
      return null;
    }
    return null;
  }

  @NotNull
  public static String toHexColor(@NotNull Color color) {
    // Each channel becomes two lowercase hex digits, so (255, 165, 0) gives '#ffa500'.
    return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
  }

  @NotNull
  public static String toRgbColor(@NotNull Color color) {
    return "rgb(" + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + ")";
  }

  /** The declarations of the tag's "style" attribute. */
  @NotNull
  public static CssDeclaration[] getCssDeclarationsDefinedForTag(@NotNull XmlTag tag) {
    final String style = tag.getAttributeValue("style");
    if (style == null || style.trim().length() == 0) return new CssDeclaration[0];
    // The style text is wrapped in a dummy 'a { ... }' ruleset so the CSS parser reads it as
    // declarations. The results live in that new tree, not in the tag's file.
    final CssStylesheet stylesheet = CssElementFactory.getInstance(tag.getProject()).createFile("a {" + style + "}").getStylesheet();
    // Declarations are collected at any depth, so style 'color: red; margin: 0' gives two.
    final Collection<CssDeclaration> declarations = PsiTreeUtil.findChildrenOfType(stylesheet, CssDeclaration.class);
    return declarations.toArray(new CssDeclaration[declarations.size()]);
  }

  /**
   * The file itself and the files it imports (with @import), directly and through the imported files, in order.
   * The context element and the flag are kept for the callers; every import counts.
   */
  @NotNull
  public static Collection<VirtualFile> getImportedFiles(@NotNull PsiFile file, @Nullable PsiElement context, boolean includeSelf) {
    // The set keeps insertion order and drops duplicates: the file comes first, then imports
    // depth-first in the order they are met, and a file reached twice is listed once.
    final Set<VirtualFile> result = new LinkedHashSet<VirtualFile>();
    // the file's own declarations are in scope in it, as are those of the files it imports
    if (file.getVirtualFile() != null) result.add(file.getVirtualFile());
    collectImports(file, result, new HashSet<PsiFile>());
    return result;
  }

  private static void collectImports(PsiFile file, Set<VirtualFile> result, Set<PsiFile> visited) {
    // visited stops the recursion on import cycles, such as a.css importing b.css importing a.css;
    // non-CSS files are skipped.
    if (!(file instanceof CssFile) || !visited.add(file)) return;
    final CssStylesheet stylesheet = ((CssFile)file).getStylesheet();
    if (stylesheet == null) return;
    for (CssImport anImport : stylesheet.getImports()) {
      for (PsiFile imported : anImport.resolve()) {
        // Imports that resolve to non-CSS files, or to files without a virtual file, are neither
        // listed nor followed.
        if (imported instanceof CssFile && imported.getVirtualFile() != null) {
          result.add(imported.getVirtualFile());
          collectImports(imported, result, visited);
        }
      }
    }
  }
}
