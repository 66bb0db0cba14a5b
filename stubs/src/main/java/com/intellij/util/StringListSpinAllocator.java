package com.intellij.util;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.util.StringListSpinAllocator: hands out empty string lists to be given back. */
public class StringListSpinAllocator {
  public static List<String> alloc() {
    return new ArrayList<String>();
  }

  public static void dispose(List<String> list) {
    list.clear();
  }
}
