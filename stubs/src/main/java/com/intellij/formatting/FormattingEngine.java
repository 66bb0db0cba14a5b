/*
 * Unlike the platform's formatter, this engine never reads a block's Alignment or Wrap, so aligned
 * blocks are not lined up and long lines are never wrapped; only spacing and indents decide the
 * new whitespace.
 */
package com.intellij.formatting;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's formatter, in plain form: walks a formatting model's block tree and rewrites the whitespace between each
 * two adjacent leaf blocks from the {@link Spacing} their closest common parent gives for its two children holding them,
 * and, where the right one starts a line, from the {@link Indent} of the outermost block starting there. An indent is
 * taken from the closest ancestor that starts a line (or from the direct parent when the indent says so); indents of
 * ancestors that don't start a line don't add up, those of the blocks inside it that start at the same place do. Text between leaves that is not whitespace is left as it is.
 */
public final class FormattingEngine {
  /** One change of the text: the whitespace in [start, end) becomes text. */
  public static final class Change {
    public final int start;
    public final int end;
    public final String text;

    Change(int start, int end, String text) {
      this.start = start;
      this.end = end;
      this.text = text;
    }
  }

  private final CharSequence myText;
  private final CommonCodeStyleSettings.IndentOptions myOptions;
  private final Map<Block, Integer> myColumns = new IdentityHashMap<>();
  private final Map<Block, Boolean> myStartsLine = new IdentityHashMap<>();
  private final Map<Block, Integer> myIndents = new IdentityHashMap<>();
  private final Map<Block, Block> myParents = new IdentityHashMap<>();
  private final List<Change> myChanges = new ArrayList<>();
  private int myColumn;
  private boolean myLineBlank = true;

  private FormattingEngine(CharSequence text, CommonCodeStyleSettings.IndentOptions options) {
    myText = text;
    myOptions = options;
  }

  /** The formatted text of the model's whole file text. */
  public static String format(FormattingModel model, CharSequence text, CommonCodeStyleSettings.IndentOptions options) {
    StringBuilder result = new StringBuilder(text);
    List<Change> changes = changes(model.getRootBlock(), text, options);
    for (int i = changes.size() - 1; i >= 0; i--) {
      Change change = changes.get(i);
      result.replace(change.start, change.end, change.text);
    }
    return result.toString();
  }

  /** The whitespace changes that format the text under the root block, in text order. */
  public static List<Change> changes(Block root, CharSequence text, CommonCodeStyleSettings.IndentOptions options) {
    FormattingEngine engine = new FormattingEngine(text, options);
    List<List<Block>> leaves = new ArrayList<>();
    collectLeaves(root, new ArrayList<>(), leaves);
    engine.run(leaves);
    return engine.myChanges;
  }

  private static void collectLeaves(Block block, List<Block> path, List<List<Block>> out) {
    path.add(block);
    List<Block> children = block.isLeaf() ? Collections.<Block>emptyList() : block.getSubBlocks();
    if (children == null || children.isEmpty()) {
      if (!block.getTextRange().isEmpty()) out.add(new ArrayList<>(path));
    }
    else {
      for (Block child : children) collectLeaves(child, path, out);
    }
    path.remove(path.size() - 1);
  }

  private void run(List<List<Block>> leaves) {
    if (leaves.isEmpty()) return;
    for (List<Block> path : leaves) {
      for (int i = 1; i < path.size(); i++) myParents.put(path.get(i), path.get(i - 1));
    }
    myColumns.put(leaves.get(0).get(0), 0);
    myStartsLine.put(leaves.get(0).get(0), true);
    List<Block> previous = null;
    for (List<Block> path : leaves) {
      TextRange range = path.get(path.size() - 1).getTextRange();
      int common = 0;
      if (previous != null) {
        while (common + 1 < path.size() && common + 1 < previous.size() && path.get(common + 1) == previous.get(common + 1)) common++;
        int gapStart = previous.get(previous.size() - 1).getTextRange().getEndOffset();
        String gap = myText.subSequence(gapStart, range.getStartOffset()).toString();
        String replacement = gap.trim().isEmpty() ? whitespace(gap, path, common, previous.get(common + 1)) : gap;
        if (!replacement.equals(gap)) myChanges.add(new Change(gapStart, range.getStartOffset(), replacement));
        emit(replacement);
      }
      else {
        emit(myText.subSequence(0, range.getStartOffset()));
      }
      for (int i = previous == null ? 0 : common + 1; i < path.size(); i++) {
        Block block = path.get(i);
        if (block.getTextRange().getStartOffset() != range.getStartOffset()) continue;
        myColumns.put(block, myLineBlank && myIndents.containsKey(block) ? myIndents.get(block) : myColumn);
        myStartsLine.put(block, myLineBlank);
      }
      emit(myText.subSequence(range.getStartOffset(), range.getEndOffset()));
      previous = path;
    }
  }

  /** Follows the new text as it is written: the column it ends at, and whether its last line holds only whitespace. */
  private void emit(CharSequence text) {
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\n') {
        myColumn = 0;
        myLineBlank = true;
      }
      else if (c == '\t' && myOptions.TAB_SIZE > 0) {
        myColumn = (myColumn / myOptions.TAB_SIZE + 1) * myOptions.TAB_SIZE;
      }
      else {
        myColumn++;
        if (c != ' ') myLineBlank = false;
      }
    }
  }

  private String whitespace(String gap, List<Block> path, int common, Block left) {
    Block parent = path.get(common);
    Block right = path.get(common + 1);
    Spacing spacing = parent.getSpacing(left, right);
    if (spacing != null && spacing.isReadOnly()) return gap;
    int lineFeeds = count(gap, '\n');
    if (spacing != null) {
      lineFeeds = spacing.shouldKeepLineFeeds() ? Math.min(lineFeeds, spacing.getKeepBlankLines() + 1) : 0;
      lineFeeds = Math.max(lineFeeds, spacing.getMinLineFeeds());
    }
    if (lineFeeds == 0) {
      if (spacing == null) return gap;
      int spaces = gap.indexOf('\n') < 0 ? gap.length() : -1;
      if (spaces >= spacing.getMinSpaces() && spaces <= spacing.getMaxSpaces()) return gap;
      return repeat(' ', spaces < spacing.getMinSpaces() ? spacing.getMinSpaces() : spacing.getMaxSpaces());
    }
    int column = indent(parent, right);
    myIndents.put(right, column);
    // the blocks inside the outermost one that start at the same place add their indents, each relative to its parent;
    // each such block's own column (the one its children's indents count from) is the indent up to it
    for (int i = common + 2; i < path.size(); i++) {
      if (path.get(i).getTextRange().getStartOffset() != right.getTextRange().getStartOffset()) break;
      column = indent(column, path.get(i).getIndent());
      myIndents.put(path.get(i), column);
    }
    return repeat('\n', lineFeeds) + indentString(column);
  }

  /** The column of a block that starts a line: its parent's anchor plus its own indent. */
  private int indent(Block parent, Block block) {
    Indent indent = block.getIndent();
    if (indent != null && indent.isAbsolute()) return 0;
    int base;
    if (indent != null && indent.isRelativeToDirectParent()) {
      base = columnOf(parent);
    }
    else {
      base = anchor(parent);
    }
    if (indent == null) return base;
    if (indent.getType() == Indent.Type.CONTINUATION_WITHOUT_FIRST) {
      List<Block> siblings = parent.getSubBlocks();
      return siblings.isEmpty() || siblings.get(0) == block ? base : base + myOptions.CONTINUATION_INDENT_SIZE;
    }
    return indent(base, indent);
  }

  /** The column an indent gives from a base column. */
  private int indent(int base, Indent indent) {
    if (indent == null) return base;
    Indent.Type type = indent.getType();
    if (type == Indent.Type.NORMAL) return base + myOptions.INDENT_SIZE;
    if (type == Indent.Type.CONTINUATION) return base + myOptions.CONTINUATION_INDENT_SIZE;
    if (type == Indent.Type.SPACES) return base + indent.getSpaces();
    // A LABEL indent leaves the base column unchanged here, whereas the platform's formatter
    // indents labels by the label indent size of the indent options.
    return base;
  }

  /** The column of the closest block, from this one up, that starts a line. */
  private int anchor(Block block) {
    if (Boolean.TRUE.equals(myStartsLine.get(block))) return columnOf(block);
    Block parent = myParents.get(block);
    return parent == null ? 0 : anchor(parent);
  }

  private int columnOf(Block block) {
    Integer column = myColumns.get(block);
    return column == null ? 0 : column;
  }

  private String indentString(int columns) {
    if (!myOptions.USE_TAB_CHARACTER || myOptions.TAB_SIZE <= 0) return repeat(' ', columns);
    return repeat('\t', columns / myOptions.TAB_SIZE) + repeat(' ', columns % myOptions.TAB_SIZE);
  }

  private static int count(String text, char c) {
    int n = 0;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == c) n++;
    }
    return n;
  }

  private static String repeat(char c, int n) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < n; i++) b.append(c);
    return b.toString();
  }
}
