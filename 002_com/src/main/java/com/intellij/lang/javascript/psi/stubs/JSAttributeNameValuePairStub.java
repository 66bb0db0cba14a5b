/*
 * Declares what the stub of an attribute's name = value pair keeps: the name and the value, both
 * as strings.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeNameValuePair;

/** The stub of an attribute's name = value pair. */
public interface JSAttributeNameValuePairStub extends JSStubElement<JSAttributeNameValuePair> {
  String getName();

  String getValue();
}
