package com.intellij.openapi.diff.impl.fragments;

import com.intellij.openapi.diff.impl.util.TextDiffTypeEnum;
import com.intellij.openapi.util.TextRange;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stand-in for com.intellij.openapi.diff.impl.fragments.LineFragment: a diff fragment of whole lines, with the finer fragments inside. */
public class LineFragment extends Fragment {
  private final int myStartingLine1;
  private final int myModifiedLines1;
  private final int myStartingLine2;
  private final int myModifiedLines2;
  private final List<Fragment> myChildren = new ArrayList<Fragment>();

  public LineFragment(int startingLine1, int modifiedLines1, int startingLine2, int modifiedLines2, TextDiffTypeEnum type,
                      TextRange range1, TextRange range2) {
    super(type, range1, range2);
    myStartingLine1 = startingLine1;
    myModifiedLines1 = modifiedLines1;
    myStartingLine2 = startingLine2;
    myModifiedLines2 = modifiedLines2;
  }

  public void addChild(Fragment child) { myChildren.add(child); }
  public Iterator<Fragment> getChildrenIterator() { return myChildren.isEmpty() ? null : myChildren.iterator(); }
  public int getStartingLine1() { return myStartingLine1; }
  public int getEndLine1() { return myStartingLine1 + myModifiedLines1; }
  public int getStartingLine2() { return myStartingLine2; }
  public int getEndLine2() { return myStartingLine2 + myModifiedLines2; }
}
