/*
 * Wraps one table element together with the version of the table it came from. Every getter reads
 * an attribute of that element, so a missing attribute comes back as null.
 */
package com.intellij.psi.css;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The documentation attributes of one <property> of one table (initialValue, appliesTo, inherited ...). */
public class CssPropertyInfo {
  private final Element myElement;
  private final CssPropertyDescriptor.CssVersion myVersion;

  public CssPropertyInfo(@NotNull Element element, @NotNull CssPropertyDescriptor.CssVersion version) {
    myElement = element;
    myVersion = version;
  }

  @Nullable
  public String getAttributeValue(@NonNls @NotNull String name) {
    // Returns null when the element has no attribute by that name.
    return myElement.getAttributeValue(name);
  }

  @NotNull
  public CssPropertyDescriptor.CssVersion getVersion() {
    return myVersion;
  }

  @Nullable
  public String getInherited() {
    // Returns the raw attribute text, which is not turned into a boolean.
    return getAttributeValue("inherited");
  }

  @Nullable
  public String getHelpRef() {
    return getAttributeValue("helpRef");
  }
}
