/*
 * Maps Ruby command names to call types, as a service obtained from ServiceManager. On
 * construction, every RubyCallTypeProvider extension registers its types into one map keyed by
 * command name. getCallType then resolves a name, falling back to UNKNOWN.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.util.containers.HashMap;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class RubyCallTypeRegistry {
    public static RubyCallTypeRegistry getInstance() {
        return (RubyCallTypeRegistry) ServiceManager.getService(RubyCallTypeRegistry.class);
    }

    public RubyCallTypeRegistry() {
        // Force class initialization
        RubyCallTypes.UNKNOWN.toString();
        for (RubyCallTypeProvider provider : Extensions.getExtensions(RubyCallTypeProvider.EP_NAME)) {
            provider.registerCallTypes(this);
        }
    }

    /**
     * Java runs field initializers before the constructor body, so this map exists when the
     * providers register, though it is declared after the constructor.
     */
    private final Map<String, RubyCallType> callTypes = new HashMap<String, RubyCallType>();

    /**
     * Register command handler
     *
     * @param callType Call type
     */
    public void registerCallType(RubyCallType callType) {
        // A second type with the same command name overwrites the first, so the last registration
        // wins.
        callTypes.put(callType.getCommandName(), callType);
    }

    public void registerCallTypes(RubyCallType... callTypes) {
        for (RubyCallType callType : callTypes) {
            registerCallType(callType);
        }
    }

    /*
    *   Gets call type for handle
    * */
    @NotNull
    public RubyCallType getCallType(String name) {
        RubyCallType rubyCallType = callTypes.get(name);
        // Never returns null; an unregistered or null name yields UNKNOWN.
        if (rubyCallType == null) rubyCallType = RubyCallTypes.UNKNOWN;
        return rubyCallType;
    }
}
