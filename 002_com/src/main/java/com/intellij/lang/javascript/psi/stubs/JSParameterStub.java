/*
 * Exposes what a formal parameter's stub keeps: names, type and default value as source text, and
 * flags such as rest, optional and const.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.JSParameter;

/** The stub of a formal parameter. */
public interface JSParameterStub extends JSStubElement<JSParameter> {
  String getName();

  String getQualifiedName();

  String getTypeString();

  String getInitializerText();

  boolean isRest();

  boolean isOptional();

  boolean isConst();

  boolean isLocal();

  boolean isDeprecated();
}
