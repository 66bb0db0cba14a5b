/*
 * Marker type for class name nodes; it adds nothing to RPsiElement.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

public interface RClassName extends RPsiElement {
}
