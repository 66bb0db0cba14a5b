/*
 * A one-method hook that decides whether a selector matches a tag, given the resolver running the
 * resolve.
 */
package com.intellij.psi.css.resolve;

import com.intellij.psi.css.CssSelector;
import com.intellij.psi.xml.XmlTag;

/** Decides in place of the selector's own matching whether a selector applies to a tag. */
public interface CssSelectorMatcher {
  boolean isMatch(CssSelector selector, XmlTag tag, CssResolver resolver);
}
