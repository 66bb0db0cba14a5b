package com.intellij.openapi.diff.impl.processing;

import com.intellij.openapi.diff.impl.ComparisonPolicy;
import com.intellij.openapi.diff.impl.fragments.LineFragment;
import com.intellij.util.diff.FilesTooBigForDiffException;
import java.util.Collections;
import java.util.List;

/** Stand-in for com.intellij.openapi.diff.impl.processing.TextCompareProcessor: the host's text diff. */
public class TextCompareProcessor {
  private final ComparisonPolicy myPolicy;

  public TextCompareProcessor(ComparisonPolicy policy) {
    myPolicy = policy;
  }

  /** The fragments in which the texts differ: the stand-in has no diff, so none. */
  public List<LineFragment> process(String text1, String text2) throws FilesTooBigForDiffException {
    return Collections.emptyList();
  }
}
