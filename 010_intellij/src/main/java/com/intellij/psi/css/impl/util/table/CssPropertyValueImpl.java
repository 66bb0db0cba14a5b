/*
 * The runtime value grammar node that property descriptors match terms against and draw
 * completions from. It adds matching to the shared tree of CssTableValueBase: a literal leaf
 * compares text, and subclasses override isValueBelongs for typed, function and reference values.
 * isValueBelongsToTree and getVariants walk every node depth first. The completeness, immutable
 * prefix, delimiter and reference name fields are plain settable state that callers read.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssPropertyValue;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.util.CssUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A value grammar node built from a property table. A leaf holds a literal (String) or a user lookup
 * object; a literal accepts a term with the same text, ignoring case.
 */
public class CssPropertyValueImpl extends CssTableValueBase<CssPropertyValueImpl, Object> implements CssPropertyValue {
  /**
   * Defaults to true; getVariants skips the values of nodes set to false.
   */
  private boolean myComplete = true;
  private boolean myHasImmutablePrefix;
  private String myValuesDelimiter;
  private String myRefName;

  public CssPropertyValueImpl(@Nullable Object value) {
    super(value);
  }

  public CssPropertyValueImpl(@NotNull Type type) {
    super(type);
  }

  @Override
  public boolean isGroup() {
    // A node made from a type has a null value, so it is a group even without children. A node
    // with a value becomes a group once it has children.
    return getValue() == null || !getChildren().isEmpty();
  }

  public boolean isValueBelongs(@Nullable PsiElement element) {
    if (element == null) return false;
    final Object value = getValue();
    // Only non-blank String values match by text. Lookup objects and blank strings never match
    // here.
    if (!(value instanceof String) || ((String)value).trim().length() == 0) return false;
    final CssTerm term = CssUtil.getTermElement(element);
    // Falls back to the element's own text when getTermElement returns null.
    final String text = (term != null ? term : element).getText();
    // Both sides are trimmed and case is ignored, so "Bold " matches "bold".
    return text != null && ((String)value).trim().equalsIgnoreCase(text.trim());
  }

  public int getMaxValuesCount() {
    // A node with a count from the table reports its max count, which may be -1. Otherwise the
    // result is the largest child result, and at least 1.
    if (getMinCount() != -1) return getMaxCount();
    int max = 1;
    for (CssPropertyValueImpl child : getChildren()) {
      max = Math.max(max, child.getMaxValuesCount());
    }
    return max;
  }

  /** The node and its descendants, this first. */
  @NotNull
  public List<CssPropertyValueImpl> getAllNodes() {
    final List<CssPropertyValueImpl> result = new ArrayList<CssPropertyValueImpl>();
    // Preorder: a node first, then each child's subtree in order.
    collect(this, result);
    return result;
  }

  private static void collect(CssPropertyValueImpl value, List<CssPropertyValueImpl> result) {
    result.add(value);
    for (CssPropertyValueImpl child : value.getChildren()) collect(child, result);
  }

  @NotNull
  public Object[] getVariants() {
    // LinkedHashSet keeps first-seen order and drops duplicates, so "hidden" reached through two
    // branches appears once.
    final Set<Object> result = new LinkedHashSet<Object>();
    for (CssPropertyValueImpl node : getAllNodes()) {
      // An incomplete node's value and own variants are skipped, but its children are still
      // visited, because they are separate entries in the flat list.
      if (!node.isComplete()) continue;
      final Object value = node.getValue();
      // Non-blank strings are added trimmed and any other non-null object is added as is. Null and
      // blank values add nothing.
      if (value instanceof String && ((String)value).trim().length() > 0 || value != null && !(value instanceof String)) {
        result.add(value instanceof String ? ((String)value).trim() : value);
      }
      for (Object variant : node.getOwnVariants()) result.add(variant);
    }
    return result.toArray();
  }

  /** Completion variants a typed node adds besides its value (color names, keyword lists). */
  @NotNull
  protected Object[] getOwnVariants() {
    // None by default; CssTypedValue returns its keywords and CssReferencePropertyValue returns
    // the referenced tree's variants.
    return new Object[0];
  }

  /** The accepted elements' check that walks the whole tree. */
  public boolean isValueBelongsToTree(@Nullable PsiElement element) {
    for (CssPropertyValueImpl node : getAllNodes()) {
      // True at the first node, in preorder, that accepts the element.
      if (node.isValueBelongs(element)) return true;
    }
    return false;
  }

  public boolean isComplete() {
    return myComplete;
  }

  public void setComplete(boolean complete) {
    myComplete = complete;
  }

  public boolean hasImmutablePrefix() {
    return myHasImmutablePrefix;
  }

  public void setHasImmutablePrefix(boolean hasImmutablePrefix) {
    myHasImmutablePrefix = hasImmutablePrefix;
  }

  @Nullable
  public String getValuesDelimiter() {
    return myValuesDelimiter;
  }

  public void setValuesDelimiter(@Nullable String valuesDelimiter) {
    myValuesDelimiter = valuesDelimiter;
  }

  @Nullable
  public String getRefName() {
    return myRefName;
  }

  public void setRefName(@Nullable String refName) {
    myRefName = refName;
  }
}
