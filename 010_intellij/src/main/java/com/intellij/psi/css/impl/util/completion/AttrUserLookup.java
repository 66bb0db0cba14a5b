/*
 * Function lookup configured with the name 'attr' and its message key.
 */
package com.intellij.psi.css.impl.util.completion;

/** Inserts attr(name) with the attribute name as the editable field. */
public class AttrUserLookup extends FunctionUserLookup {
  public AttrUserLookup() {
    super("attr", "attr.in.lookup");
  }
}
