package org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap;

/**
 * Formatter marker for an element that always starts on a new line. A
 * {@link org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RFormatStructureElement} does so
 * only directly inside a statement list, a body or a container.
 */
public interface RWrappedAlways {
}
