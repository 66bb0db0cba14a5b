/*
 * Extension point for contributing call types: every provider registered under EP_NAME gets
 * registerCallTypes with the registry.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import com.intellij.openapi.extensions.ExtensionPointName;

/** Registers call types (by their command names) in the registry when it is made. */
public interface RubyCallTypeProvider {
  ExtensionPointName<RubyCallTypeProvider> EP_NAME = ExtensionPointName.create("org.jetbrains.plugins.ruby.rubyCallTypeProvider");

  void registerCallTypes(RubyCallTypeRegistry registry);
}
