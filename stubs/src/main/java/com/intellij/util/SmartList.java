package com.intellij.util;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for com.intellij.util.SmartList: only what this project calls, see stubs/README.md. */
public class SmartList<T> extends ArrayList<T> {
  public SmartList() {}
  public SmartList(T element) { add(element); }
  public SmartList(Collection<? extends T> elements) { super(elements); }
}
