/*
 * Callback that receives a CSS property name and its inherited flag.
 */
package com.intellij.psi.css.resolve.impl;

public interface PropertyNameProcessor {
  boolean process(String propertyName, boolean inherited);
}
