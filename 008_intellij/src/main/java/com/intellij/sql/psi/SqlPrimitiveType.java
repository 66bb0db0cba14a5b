/*
 * The constructor is package-private, so only this package makes primitive types; the class adds
 * no behavior.
 */
package com.intellij.sql.psi;

/**
 * A single-value SQL type. The instances are the constants of SqlType.
 */
public class SqlPrimitiveType extends SqlType {
  SqlPrimitiveType(String name) {
    super(name);
  }
}
