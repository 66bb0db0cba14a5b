// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.mongoid;

/** Written from its callers in this project: only the members that they use. */
public class MongoidCallTypeProvider {
  public static final Object EMBEDS_MANY = null;
  public static final Object EMBEDS_ONE = null;
  public static final Object EMBEDDED_IN = null;
}
