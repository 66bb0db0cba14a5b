/*
 * Fixed integer ranks for completion groups, read through getValue() by providers that pass them
 * to PrioritizedLookupElement as a priority or grouping number.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

/**
 * Groups of completion variants; a group with a higher value is listed before one with a lower value.
 */
public enum RubyCompletionGrouping {
  /**
   * Values run from 0 to 8 in declaration order, so each value equals the constant's ordinal;
   * inserting a constant in the middle would shift later ordinals but not their values.
   */
  ALL_SYMBOL_NAMES(0),
  GENERAL(1),
  RUBY_KEYWORDS(2),
  USEFUL_METHODS(3),
  BOLDED(4),
  RAILS_IMPORTANT_METHOD(5),
  RAILS_DB_FIELD_OR_ASSOCIATION(6),
  PARAMDEF_VALUE(7),
  LOCAL_OR_PARAMETER(8);

  private final int myValue;

  RubyCompletionGrouping(final int value) {
    myValue = value;
  }

  public int getValue() {
    return myValue;
  }
}
