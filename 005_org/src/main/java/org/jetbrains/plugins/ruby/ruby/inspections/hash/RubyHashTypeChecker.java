/*
 * Counts keys of one kind by their text; subclasses decide which elements belong to the kind and
 * what text identifies them. Once every key has been put, a get result above 1 marks a duplicate,
 * and clear resets the counts for the next hash.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.hash;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * Counts the keys of one kind (literals, symbols) by their text, so that a key seen more than once
 * can be found.
 */
public abstract class RubyHashTypeChecker {
  private final Map<String, Integer> myCounts = new HashMap<String, Integer>();

  /** Whether the element is a key of this checker's kind. */
  public abstract boolean isInstance(RPsiElement element);

  /** The text two keys of this kind are compared by. */
  public abstract String getElementText(RPsiElement element);

  /** Counts one more occurrence of the element's key. */
  public void put(RPsiElement element) {
    final String text = getElementText(element);
    final Integer count = myCounts.get(text);
    // The first key with text a stores 1, and a second one raises the count to 2.
    myCounts.put(text, count == null ? 1 : count + 1);
  }

  /** How many times the element's key was counted. */
  public int get(RPsiElement element) {
    final Integer count = myCounts.get(getElementText(element));
    return count == null ? 0 : count;
  }

  /**
   * Needed before the checker is reused; otherwise counts from an earlier hash are added to the
   * next one.
   */
  public void clear() {
    myCounts.clear();
  }
}
