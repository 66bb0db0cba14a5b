// Stand-in for the host's com.intellij.lang.parameterInfo.ParameterInfoHandlerWithTabActionSupport.
package com.intellij.lang.parameterInfo;

/** Stand-in for com.intellij.lang.parameterInfo.ParameterInfoHandlerWithTabActionSupport: a parameter info handler whose arguments Tab steps through. */
public interface ParameterInfoHandlerWithTabActionSupport<O, P, A> extends ParameterInfoHandler<O, P> {
}
