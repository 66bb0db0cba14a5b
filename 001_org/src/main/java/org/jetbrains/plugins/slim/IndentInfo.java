/*
 * Records one indentation change of Slim text as a width plus the offset where it starts, and
 * finds the width in effect at an offset from a list of such records kept in offset order.
 */
package org.jetbrains.plugins.slim;

import java.util.List;

/**
 * The indent of a Slim line: its width and the offset where the line's indent (or line break) starts.
 */
public final class IndentInfo {
  private final int myIndent;
  private final int myPosition;

  public IndentInfo(final int indent, final int position) {
    myIndent = indent;
    myPosition = position;
  }

  public int getIndent() {
    return myIndent;
  }

  public int getPosition() {
    return myPosition;
  }

  /**
   * The indent in effect at position: that of the last entry at or before it, 0 before the first one. The entries
   * are in the order of their positions.
   */
  public static int getIndent(final List<IndentInfo> indents, final int position) {
    // Example: entries (indent 2 at 10) and (4 at 30) give 0 for position 5, 2 for position 10 and
    // 4 for position 31.
    int indent = 0;
    for (IndentInfo info : indents) {
      if (info.getPosition() > position) break;
      indent = info.getIndent();
    }
    return indent;
  }
}
