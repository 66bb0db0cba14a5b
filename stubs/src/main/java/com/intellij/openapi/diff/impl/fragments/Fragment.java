package com.intellij.openapi.diff.impl.fragments;

import com.intellij.openapi.diff.impl.highlighting.FragmentSide;
import com.intellij.openapi.diff.impl.util.TextDiffTypeEnum;
import com.intellij.openapi.util.TextRange;

/** Stand-in for com.intellij.openapi.diff.impl.fragments.Fragment: a piece of a diff, with its range in each text. */
public class Fragment {
  private final TextDiffTypeEnum myType;
  private final TextRange myRange1;
  private final TextRange myRange2;

  public Fragment(TextDiffTypeEnum type, TextRange range1, TextRange range2) {
    myType = type;
    myRange1 = range1;
    myRange2 = range2;
  }

  public TextDiffTypeEnum getType() { return myType; }
  public TextRange getRange(FragmentSide side) { return side == FragmentSide.SIDE1 ? myRange1 : myRange2; }
}
