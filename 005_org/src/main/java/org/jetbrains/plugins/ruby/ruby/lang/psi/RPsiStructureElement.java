package org.jetbrains.plugins.ruby.ruby.lang.psi;

/**
 * A Ruby element that shows in the structure of a file: a class, module, method, call with a
 * block, alias... Containers hold these as their structure elements.
 */
public interface RPsiStructureElement extends RPsiElement {
}
