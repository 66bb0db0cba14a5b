/*
 * Values of either of two types, read back as two parts.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

/**
 * Either of two types.
 */
public interface RUnionType extends RType {
  RType getType1();

  RType getType2();
}
