/*
 * Values of two types at once, read back as two parts.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

/**
 * Both of two types at once.
 */
public interface RIntersectionType extends RType {
  RType getType1();

  RType getType2();
}
