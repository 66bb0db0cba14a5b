package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;

/** A TypeScript module declaration. */
public interface TypeScriptModule extends JSStatement, JSQualifiedNamedElement, JSAttributeListOwner {
}
