package com.intellij.execution.filters;

/** Stand-in for com.intellij.execution.filters.Filter: finds what to highlight or link in a line of console output. */
public interface Filter<T> {
  /** What the filter found in line (which ends at entireLength of the console text), or null. */
  default Result applyFilter(String line, int entireLength) { return null; }

  class Result {
    public final int highlightStartOffset;
    public final int highlightEndOffset;
    public final Object highlightAttributes;
    public final HyperlinkInfo hyperlinkInfo;

    public Result(int highlightStartOffset, int highlightEndOffset, HyperlinkInfo hyperlinkInfo) {
      this(highlightStartOffset, highlightEndOffset, hyperlinkInfo, null);
    }

    public Result(int highlightStartOffset, int highlightEndOffset, HyperlinkInfo hyperlinkInfo, Object highlightAttributes) {
      this.highlightStartOffset = highlightStartOffset;
      this.highlightEndOffset = highlightEndOffset;
      this.hyperlinkInfo = hyperlinkInfo;
      this.highlightAttributes = highlightAttributes;
    }
  }
}
