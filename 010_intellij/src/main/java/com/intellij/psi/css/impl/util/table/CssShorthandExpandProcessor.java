/*
 * Turns a shorthand declaration into the names of the longhand properties it sets, using the
 * descriptor given at creation. Descriptors with reference names use value matching, names
 * containing border-radius get four corner names, and all others get four side names.
 * getPropertyValue reuses expand for the non-reference case and looks up reference nodes directly
 * otherwise.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssPropertyValue;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Expands a shorthand declaration into the longhand properties it sets. A shorthand made of references
 * ("border: border-width border-style border-color") sets the referenced properties its values match;
 * a margin-like one sets the four sides ("margin-top" ... or "border-top-width" ...), a border-radius
 * like one the four corners.
 */
public class CssShorthandExpandProcessor {
  /**
   * expand's result keeps this order: top, right, bottom, left.
   */
  @NonNls private static final String[] SIDES = {"top", "right", "bottom", "left"};
  @NonNls private static final String[] CORNERS = {"top-left", "top-right", "bottom-right", "bottom-left"};

  /**
   * findReference casts its value to CssPropertyValueImpl, so it must be a table-built tree.
   */
  private final CssPropertyDescriptorImpl myDescriptor;

  private CssShorthandExpandProcessor(@NotNull CssPropertyDescriptorImpl descriptor) {
    myDescriptor = descriptor;
  }

  @NotNull
  public static CssShorthandExpandProcessor create(@NotNull CssPropertyDescriptorImpl descriptor) {
    return new CssShorthandExpandProcessor(descriptor);
  }

  @NotNull
  public String[] expand(@NotNull CssDeclaration declaration) {
    final String name = myDescriptor.getPropertyName();
    final List<String> result = new ArrayList<String>();
    final String[] refNames = myDescriptor.getRefNames();
    if (refNames != null) {
      // The elements of the declaration value, as buildContextPath returns them. Each reference
      // name is kept if any of them matches its node.
      final List<PsiElement> terms = AbstractCssPropertyDescriptor.buildContextPath(declaration.getValue(), true);
      for (String refName : refNames) {
        // Null when no node carries this refName, in which case the name is never added.
        final CssPropertyValueImpl value = findReference(refName);
        for (PsiElement term : terms) {
          if (value != null && value.isValueBelongs(term)) {
            result.add(refName);
            // Stops at the first matching term, so each name is added once, in refNames order. For
            // example, "border: 1px solid" adds border-width and border-style when their nodes
            // match those terms.
            break;
          }
        }
      }
    }
    else if (name.contains("border-radius")) {
      // "border-radius" yields border-top-left-radius and the other three corners. A prefixed name
      // such as "-webkit-border-radius" keeps its prefix.
      for (String corner : CORNERS) result.add(insert(name, "border-radius", "border-" + corner + "-radius"));
    }
    else {
      // For example, "padding" gives padding-top, padding-right, padding-bottom and padding-left.
      for (String side : SIDES) result.add(sideName(name, side));
    }
    return result.toArray(new String[result.size()]);
  }

  /** The value node that sets the longhand property, or null when the shorthand doesn't set it. */
  @Nullable
  public CssPropertyValue getPropertyValue(@NotNull CssDeclaration declaration, @NotNull String propertyName) {
    // For reference shorthands, the node for that name is returned whether or not the
    // declaration's values match it.
    if (myDescriptor.getRefNames() != null) return findReference(propertyName);
    for (String longhand : expand(declaration)) {
      // Other shorthands return the whole shorthand value for any longhand they expand to.
      if (longhand.equals(propertyName)) return myDescriptor.getValue();
    }
    return null;
  }

  @Nullable
  private CssPropertyValueImpl findReference(@NotNull String refName) {
    // Preorder search; the first node with an equal refName wins.
    for (CssPropertyValueImpl node : ((CssPropertyValueImpl)myDescriptor.getValue()).getAllNodes()) {
      if (refName.equals(node.getRefName())) return node;
    }
    return null;
  }

  /** "margin" + "top" is "margin-top", "border-width" + "top" is "border-top-width". */
  @NotNull
  private static String sideName(@NotNull String name, @NotNull String side) {
    final int dash = name.lastIndexOf('-');
    // With no dash, or only a leading one, the side is appended: "margin" becomes "margin-top".
    if (dash <= 0) return name + "-" + side;
    // Splits at the last dash: "border-width" becomes "border" + "-top" + "-width".
    return name.substring(0, dash) + "-" + side + name.substring(dash);
  }

  @NotNull
  private static String insert(@NotNull String name, @NotNull String what, @NotNull String with) {
    // Replaces every occurrence, not only the first.
    return name.replace(what, with);
  }
}
