/*
 * Tells instance variables from class variables; RField.getFieldType returns it.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields;

/** The kind of a field: an instance variable (@name) or a class variable (@@name). */
public enum FieldType {
  INSTANCE_VARIABLE,
  CLASS_VARIABLE
}
