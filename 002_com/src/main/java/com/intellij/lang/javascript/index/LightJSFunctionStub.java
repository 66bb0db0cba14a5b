/*
 * Provides a function-declaration stub that answers from an indexed proxy instead of parsed
 * source. Flag, type and name queries read the proxy's index item. Construction also builds the
 * parameter children: it finds the namespace named after the function and creates one parameter
 * stub per indexed parameter under a new parameter-list stub.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.impl.JSFunctionImpl;
import com.intellij.lang.javascript.psi.stubs.JSFunctionStub;
import com.intellij.lang.javascript.psi.stubs.impl.JSParameterListStubImpl;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.PsiFileStubImpl;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.Processor;

import java.io.IOException;

class LightJSFunctionStub extends StubBase<JSFunction> implements JSFunctionStub {
  private final JSNamedElementProxy myProxy;

  public LightJSFunctionStub(JSNamedElementProxy proxy, PsiFileStubImpl parent) {
    // The file stub becomes this stub's parent, and the element type set here is what createPsi
    // hands to the PSI wrapper.
    super((StubElement)parent,JSElementTypes.FUNCTION_DECLARATION);
    myProxy = proxy;

    // Parameters live in a child namespace named after the function; when findChildNamespace
    // returns null, the parameter list stays empty.
    JSNamespace namespace = proxy.getIndexItem().getNamespace();
    namespace = namespace.findChildNamespace(proxy.getNameId());
    // Created even when there are no parameters, so each function stub has a parameter-list child.
    final JSParameterListStubImpl parameterListStub = new JSParameterListStubImpl(this);

    if (namespace != null) {
      JavaScriptIndex.getInstance(getProject()).iterateParams(namespace, new Processor<JSNamedElementProxy>() {
        public boolean process(JSNamedElementProxy param) {
          // the parameter stub attaches itself to the parameter list
          new LightJSParameterStub(param,parameterListStub);
          // Returning true continues the walk over every parameter.
          return true;
        }
      });
    }
  }

  public String getReturnTypeString() {
    return myProxy.getIndexItem().getTypeString();
  }

  public boolean isGetProperty() {
    return myProxy.getIndexItem().hasProperty(JSNamedElementIndexItem.Property.GetFunction);
  }

  public boolean isSetProperty() {
    return myProxy.getIndexItem().hasProperty(JSNamedElementIndexItem.Property.SetFunction);
  }

  public boolean isConstructor() {
    return myProxy.getIndexItem().hasProperty(JSNamedElementIndexItem.Property.Constructor);
  }

  public boolean isDeprecated() {
    return myProxy.getIndexItem().isDeprecated();
  }

  public boolean isReferencesArguments() {
    return myProxy.getIndexItem().hasProperty(JSNamedElementIndexItem.Property.ReferencesArguments);
  }

  /**
   * Fixed answers, not read from the index item.
   */
  public boolean isReferencesThis() {
    return false;
  }

  public boolean constructorCanBeInvokedWithoutNew() {
    return false;
  }

  public boolean isOverride() {
    return myProxy.getIndexItem().hasProperty(JSNamedElementIndexItem.Property.Override);
  }

  public String getQualifiedName() {
    return myProxy.getQualifiedName();
  }

  public JSFunction createPsi() {
    return new JSFunctionImpl(this,getStubType());
  }

  /**
   * No-op: no index keys are added, and serialize below writes nothing.
   */
  public void index(IndexSink sink) {
  }

  public void serialize(StubOutputStream dataStream) throws IOException {
    
  }

  public String getName() {
    return myProxy.getName();
  }

  /**
   * The proxy must resolve to a function, or this cast fails.
   */
  public JSFunction getRealElement() {
    return (JSFunction)myProxy.getElement();
  }
}
