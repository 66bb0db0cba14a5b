package com.intellij.xdebugger.frame;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.xdebugger.frame.XValueChildrenList: only what this project calls, see stubs/README.md. */
public class XValueChildrenList {
  public static final XValueChildrenList EMPTY = new XValueChildrenList();
  private final List<String> myNames;
  private final List<XValue> myValues;
  public XValueChildrenList() { this(10); }
  public XValueChildrenList(int initialCapacity) {
    myNames = new ArrayList<String>(initialCapacity);
    myValues = new ArrayList<XValue>(initialCapacity);
  }
  public void add(String name, XValue value) {
    myNames.add(name);
    myValues.add(value);
  }
  public int size() { return myNames.size(); }
  public String getName(int i) { return myNames.get(i); }
  public XValue getValue(int i) { return myValues.get(i); }
}
