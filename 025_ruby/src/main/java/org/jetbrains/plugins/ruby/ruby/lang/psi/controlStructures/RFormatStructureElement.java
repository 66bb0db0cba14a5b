package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap.RWrappedAlways;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * A control structure (if, for, BEGIN/END) that the formatter puts on its own line when it stands
 * directly in a statement list, a body or a container.
 */
public interface RFormatStructureElement extends RPsiElement, RWrappedAlways {
}
