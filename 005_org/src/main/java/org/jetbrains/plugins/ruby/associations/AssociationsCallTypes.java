/*
 * Defines two shared read-only sets. The first holds the seven Rails and Mongoid call types that
 * declare associations. The second holds the four association types that point to a single record.
 * Both are built once in the static initializer and wrapped as unmodifiable, so an attempt to add
 * or remove elements throws UnsupportedOperationException.
 */
package org.jetbrains.plugins.ruby.associations;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.plugins.ruby.mongoid.MongoidCallTypeProvider;
import org.jetbrains.plugins.ruby.rails.associations.AssociationType;
import org.jetbrains.plugins.ruby.rails.codeInsight.RailsCallTypeProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;

public class AssociationsCallTypes {
  public final static Set<RubyCallType> TYPES;
  public final static Set<AssociationType> SINGULAR_ASSOCIATIONS;

  private AssociationsCallTypes() {
    // no instances
  }

  static {
    HashSet<RubyCallType> mutableTypes = new HashSet<RubyCallType>();
    mutableTypes.add(RailsCallTypeProvider.HAS_MANY_CALL);
    mutableTypes.add(RailsCallTypeProvider.HAS_AND_BELONGS_TO_MANY_CALL);
    mutableTypes.add(RailsCallTypeProvider.HAS_ONE_CALL);
    mutableTypes.add(RailsCallTypeProvider.BELONGS_TO_CALL);
    mutableTypes.add(MongoidCallTypeProvider.EMBEDDED_IN);
    mutableTypes.add(MongoidCallTypeProvider.EMBEDS_MANY);
    mutableTypes.add(MongoidCallTypeProvider.EMBEDS_ONE);
    // The wrapped HashSet is not referenced anywhere else afterwards, so the set's contents stay
    // fixed.
    TYPES = Collections.unmodifiableSet(mutableTypes);

    // Belongs-to, has-one, embedded-in and embeds-one are singular; has-many,
    // has-and-belongs-to-many and embeds-many count as plural because they are absent.
    SINGULAR_ASSOCIATIONS = Collections.unmodifiableSet(EnumSet.of(AssociationType.BELONGS_TO, AssociationType.HAS_ONE,
                                                                    AssociationType.EMBEDDED_IN, AssociationType.EMBEDS_ONE));
  }
}
