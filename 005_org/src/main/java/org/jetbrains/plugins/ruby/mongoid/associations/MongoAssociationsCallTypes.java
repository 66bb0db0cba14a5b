package org.jetbrains.plugins.ruby.mongoid.associations;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.plugins.ruby.mongoid.MongoidCallTypeProvider;
import org.jetbrains.plugins.ruby.rails.associations.AssociationType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;

/**
 * Call-type sets of the Mongoid associations; both sets are read-only.
 */
public final class MongoAssociationsCallTypes {
  /** The Mongoid association calls: embeds_many, embeds_one and embedded_in. */
  public static final Set<RubyCallType> TYPES;
  /** The Mongoid association kinds that point at one document. */
  public static final Set<AssociationType> SINGULAR_ASSOCIATIONS =
    Collections.unmodifiableSet(EnumSet.of(AssociationType.EMBEDDED_IN, AssociationType.EMBEDS_ONE));

  static {
    final Set<RubyCallType> types = new HashSet<RubyCallType>();
    types.add(MongoidCallTypeProvider.EMBEDDED_IN);
    types.add(MongoidCallTypeProvider.EMBEDS_MANY);
    types.add(MongoidCallTypeProvider.EMBEDS_ONE);
    TYPES = Collections.unmodifiableSet(types);
  }

  private MongoAssociationsCallTypes() {
  }
}
