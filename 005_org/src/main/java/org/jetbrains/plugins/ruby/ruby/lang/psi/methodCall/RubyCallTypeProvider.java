package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import com.intellij.openapi.extensions.ExtensionPointName;

/** Written from its callers in this project: only the members that they use. */
public interface RubyCallTypeProvider {
  ExtensionPointName EP_NAME = null;
  default <R> R withIcon(Object p0) { return null; }
  default void registerCallTypes(RubyCallTypeRegistry p0) { }
}
