/*
 * Enumerates Rails association kinds, each carrying a multiplicity string returned by getType. get
 * maps a name back case-insensitively, and allowsThrough reports whether the kind is HAS_MANY or
 * HAS_ONE.
 */
package org.jetbrains.plugins.ruby.rails.associations;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Kind of Active Record Associations as of Rails framework.
 *
 */
public enum AssociationType {

  BELONGS_TO("1"),
  HAS_AND_BELONGS_TO_MANY("0..*"),
  HAS_MANY("0..*"),
  HAS_ONE("0..1"),
  EMBEDS_ONE("1"),
  EMBEDDED_IN("1"),
  EMBEDS_MANY("n"),
  UNDEFINED("");

  private final String type;

  /**
   * Types which supports {@code :through} option.
   */
  public static final Set<AssociationType> ASSOCIATIONS_TYPES_WITH_THROUGH =
      Collections.unmodifiableSet(EnumSet.of(HAS_MANY, HAS_ONE));

  private AssociationType(final String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }

  public String toString() {
    // Lowercases the constant name, so HAS_MANY prints as "has_many", which get turns back into
    // HAS_MANY.
    return super.toString().toLowerCase();
  }

  public static AssociationType get(String type) {
    // A null name yields UNDEFINED, but a name matching no constant makes valueOf throw
    // IllegalArgumentException.
    return type != null ? AssociationType.valueOf(type.toUpperCase()) : UNDEFINED;
  }

  public boolean allowsThrough() {
    return ASSOCIATIONS_TYPES_WITH_THROUGH.contains(this);
  }
}
