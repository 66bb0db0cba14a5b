/*
 * Provides a formal-parameter stub built from an indexed proxy, which attaches itself to the given
 * parent on construction. Rest, optional, type, guessed-type and initializer answers come from the
 * proxy's index item, while deprecated, const and local are always false.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.impl.JSParameterImpl;
import com.intellij.lang.javascript.psi.stubs.JSParameterStub;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubOutputStream;

import java.io.IOException;

class LightJSParameterStub extends StubBase<JSParameter> implements JSParameterStub {
  private final JSNamedElementProxy myProxy;

  /**
   * Passing the parent to the super constructor is what attaches this stub, which is why the
   * function stub can discard the instance it creates.
   */
  LightJSParameterStub(JSNamedElementProxy proxy, StubElement parent) {
    super(parent,JSElementTypes.FORMAL_PARAMETER);
    myProxy = proxy;
  }

  public boolean isRest() {
    return myProxy.getIndexItem().isRestParameter();
  }

  public boolean isOptional() {
    return myProxy.getIndexItem().isOptionalParameter();
  }

  public String getTypeString() {
    return myProxy.getIndexItem().getTypeString();
  }

  public boolean isTypeGuessed() {
    return myProxy.getIndexItem().isTypeGuessed();
  }

  /**
   * Fixed false rather than read from the index item.
   */
  public boolean isDeprecated() {
    return false;
  }

  public boolean isConst() {
    return false;
  }

  public String getInitializerText() {
    return myProxy.getIndexItem().getInitializerText();
  }

  public boolean isLocal() {
    return false;
  }

  public String getQualifiedName() {
    return myProxy.getQualifiedName();
  }

  public JSParameter createPsi() {
    return new JSParameterImpl(this);
  }

  /**
   * No-ops: nothing is indexed or written for this stub.
   */
  public void index(IndexSink sink) {

  }

  public void serialize(StubOutputStream dataStream) throws IOException {

  }

  public String getName() {
    return myProxy.getName();
  }
}
