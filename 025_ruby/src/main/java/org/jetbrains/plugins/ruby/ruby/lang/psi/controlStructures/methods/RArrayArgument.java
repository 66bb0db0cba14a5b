package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods;

/**
 * Splat parameter of a method (*rest), which takes the remaining arguments as an array; its type
 * is {@link ArgumentInfo.Type#ARRAY}.
 */
public interface RArrayArgument extends RArgument {
}
