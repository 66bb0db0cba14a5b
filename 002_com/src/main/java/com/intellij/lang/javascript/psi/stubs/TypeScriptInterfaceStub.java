/*
 * Exposes the simple and qualified names kept in a TypeScript interface's stub.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;

/** The stub of a TypeScript interface. */
public interface TypeScriptInterfaceStub extends JSStubElement<TypeScriptInterface> {
  String getName();

  String getQualifiedName();
}
