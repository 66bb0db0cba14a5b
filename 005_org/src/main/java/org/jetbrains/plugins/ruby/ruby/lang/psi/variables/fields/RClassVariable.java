package org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields;

/** @@name */
public interface RClassVariable extends RField {
}
