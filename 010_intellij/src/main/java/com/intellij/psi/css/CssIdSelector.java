package com.intellij.psi.css;

/** "#name", an id selector. */
public interface CssIdSelector extends CssSelectorSuffix {
}
