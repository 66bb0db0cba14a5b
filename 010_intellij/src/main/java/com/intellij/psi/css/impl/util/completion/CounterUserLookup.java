/*
 * Function lookup configured with the name 'counter' and its message key.
 */
package com.intellij.psi.css.impl.util.completion;



/** Inserts counter(name) with the name as the editable field. */
public class CounterUserLookup extends FunctionUserLookup {
  public CounterUserLookup() {
    super("counter", "counter.in.lookup");
  }
}
