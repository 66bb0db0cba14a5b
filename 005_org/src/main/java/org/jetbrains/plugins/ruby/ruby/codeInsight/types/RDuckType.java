package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

/**
 * A type known only by the members called on its values.
 */
public interface RDuckType extends RType {
}
