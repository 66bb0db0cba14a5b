package org.jetbrains.plugins.ruby.ruby.lang.psi.references;

/** receiver.name: a method called on a receiver. */
public interface RDotReference extends RReference {
}
