package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods;

/**
 * Block parameter of a method (&amp;block); its type is {@link ArgumentInfo.Type#BLOCK}.
 */
public interface RBlockArgument extends RArgument {
}
