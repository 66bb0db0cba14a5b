package com.intellij.util.containers;

import java.util.ArrayList;

/** Stand-in for com.intellij.util.containers.Stack: only what this project calls, see stubs/README.md. */
public class Stack<T> extends ArrayList<T> {
  public void push(T t) { add(t); }
  public T pop() { return remove(size() - 1); }
  public T peek() { return get(size() - 1); }
  public boolean empty() { return isEmpty(); }
}
