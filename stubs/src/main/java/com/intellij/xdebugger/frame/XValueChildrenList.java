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
  public static XValueChildrenList singleton(String name, XValue value) {
    XValueChildrenList list = new XValueChildrenList(1);
    list.add(name, value);
    return list;
  }
  public void add(String name, XValue value) {
    myNames.add(name);
    myValues.add(value);
  }
  private boolean myAlreadySorted;
  public void setAlreadySorted(boolean alreadySorted) { myAlreadySorted = alreadySorted; }
  public boolean isAlreadySorted() { return myAlreadySorted; }
  public int size() { return myNames.size(); }
  public String getName(int i) { return myNames.get(i); }
  public XValue getValue(int i) { return myValues.get(i); }
}
