package org.jetbrains.plugins.ruby.mongoid;

import org.jetbrains.plugins.ruby.rails.codeInsight.AssociationCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeRegistry;

/** The association calls of Mongoid documents: embeds_many, embeds_one and embedded_in define members as associations do. */
public class MongoidCallTypeProvider implements RubyCallTypeProvider {
  public static final RubyCallType EMBEDS_MANY = new AssociationCallType("embeds_many");
  public static final RubyCallType EMBEDS_ONE = new AssociationCallType("embeds_one");
  public static final RubyCallType EMBEDDED_IN = new AssociationCallType("embedded_in");

  public void registerCallTypes(final RubyCallTypeRegistry registry) {
    registry.registerCallTypes(EMBEDS_MANY, EMBEDS_ONE, EMBEDDED_IN);
  }
}
