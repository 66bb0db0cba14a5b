package com.intellij.psi.css;

/** ":name" or "::name". */
public interface CssPseudoClass extends CssSelectorSuffix {
}
