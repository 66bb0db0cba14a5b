package com.intellij.psi.css;

/** ".name", a class selector. */
public interface CssClass extends CssSelectorSuffix {
}
