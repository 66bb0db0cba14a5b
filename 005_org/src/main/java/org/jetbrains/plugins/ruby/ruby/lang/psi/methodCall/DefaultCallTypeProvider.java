/*
 * Registers the built-in Ruby call types, such as require, load, autoload, include, extend, the
 * attr family, the visibility calls, alias_method, raise, send and prepend, with the registry
 * passed in. The registry keys each type by command name, so a later type with the same name
 * replaces an earlier one.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

public class DefaultCallTypeProvider implements RubyCallTypeProvider {

    @Override
    public void registerCallTypes(RubyCallTypeRegistry registry) {
        registry.registerCallTypes(
                RubyCallTypes.REQUIRE_CALL,
                RubyCallTypes.REQUIRE_RELATIVE_CALL, RubyCallTypes.LOAD_CALL,
                RubyCallTypes.AUTOLOAD_CALL, RubyCallTypes.AUTOLOAD_AT_CALL, RubyCallTypes.AUTOLOAD_UNDER_CALL,

                RubyCallTypes.INCLUDE_CALL, RubyCallTypes.EXTEND_CALL, RubyCallTypes.ATTR_READER_CALL,
                RubyCallTypes.ATTR_CALL, RubyCallTypes.ATTR_WRITER_CALL,
                RubyCallTypes.ATTR_ACCESSOR_CALL, RubyCallTypes.PRIVATE_CALL, RubyCallTypes.PUBLIC_CALL,
                RubyCallTypes.PROTECTED_CALL,
                RubyCallTypes.ALIAS_METHOD_CALL, RubyCallTypes.RAISE_CALL, RubyCallTypes.SEND_CALL,
                RubyCallTypes.PREPEND_CALL
        );
    }

}
