package com.intellij.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.swing.Icon;

/** Stand-in for com.intellij.ui.TextFieldWithAutoCompletionListProvider: only what this project calls, see stubs/README.md. */
public class TextFieldWithAutoCompletionListProvider<T> {
  private final List<T> myItems = new ArrayList<T>();

  public TextFieldWithAutoCompletionListProvider() {}
  public TextFieldWithAutoCompletionListProvider(Collection<T> items) { setItems(items); }
  protected Icon getIcon(T p0) { return null; }
  /**
   * Gives null here, so getVariants builds lines starting with "null" unless a subclass overrides
   * it; in IntelliJ this method is abstract.
   */
  protected String getLookupString(T p0) { return null; }
  protected String getTailText(T p0) { return null; }
  protected String getTypeText(T p0) { return null; }
  public int compare(T p0, T p1) { return 0; }

  /** The items the field completes from (none for null). */
  public void setItems(Collection<T> items) {
    myItems.clear();
    if (items != null) myItems.addAll(items);
  }

  /** The completion popup's lines: each item's lookup string and tail text, in the provider's order. */
  public List<String> getVariants() {
    List<T> items = new ArrayList<T>(myItems);
    items.sort(this::compare);
    List<String> variants = new ArrayList<String>();
    for (T item : items) {
      String tail = getTailText(item);
      variants.add(getLookupString(item) + (tail == null ? "" : tail));
    }
    return variants;
  }
}
