/*
 * Receives the offset and text of each parsed type name and record label.
 */
package com.intellij.lang.javascript.psi.types;

public interface JSTypeVisitor {
  enum TypeDecoration {
    NULLABLE,
    NOTNULL,
    OPTIONAL
  }

  void visitSingleType(int offset,String value);
  void visitRecordProperty(int offset,String value);
}
