package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for com.intellij.openapi.editor.colors.TextAttributesKey: a named highlighting style, one per name. */
public final class TextAttributesKey implements Comparable<TextAttributesKey> {
  private static final ConcurrentHashMap<String, TextAttributesKey> ourRegistry = new ConcurrentHashMap<>();

  private final String myExternalName;
  private final TextAttributes myDefaultAttributes;

  private TextAttributesKey(String externalName, TextAttributes defaultAttributes) {
    myExternalName = externalName;
    myDefaultAttributes = defaultAttributes;
  }

  public static TextAttributesKey createTextAttributesKey(String externalName) {
    return createTextAttributesKey(externalName, (TextAttributes)null);
  }

  public static TextAttributesKey createTextAttributesKey(String externalName, TextAttributes defaultAttributes) {
    return ourRegistry.computeIfAbsent(externalName, name -> new TextAttributesKey(name, defaultAttributes));
  }

  public static TextAttributesKey createTextAttributesKey(String externalName, TextAttributesKey fallback) {
    // Copies the fallback's default attributes once and keeps no link to the fallback key, unlike
    // IntelliJ, which keeps the fallback key itself.
    return createTextAttributesKey(externalName, fallback == null ? null : fallback.getDefaultAttributes());
  }

  public String getExternalName() {
    return myExternalName;
  }

  public TextAttributes getDefaultAttributes() {
    return myDefaultAttributes;
  }

  @Override
  public int compareTo(TextAttributesKey o) {
    return myExternalName.compareTo(o.myExternalName);
  }

  @Override
  public String toString() {
    return myExternalName;
  }
}
