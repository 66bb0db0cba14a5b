/*
 * Keeps a parsed model of a script document: statement ranges from the subclass's
 * reparseStatements, placeholder ranges found by a regular expression, and per-statement maps from
 * parameter names to values. documentChanged is the entry point; when the text differs from the
 * last text seen, it reparses statements, then parameters, then carries stored values over to the
 * placeholders' new positions. Range markers follow each placeholder across edits, and their old
 * and new ranges link a new placeholder to its old statement and name. Changing the pattern or the
 * enabled flag only clears the cached text, so the reparse happens on the next documentChanged.
 * Offset lookups use binary search over the sorted range arrays.
 */
package com.intellij.persistence.run;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.psi.PsiFile;
import com.intellij.util.ArrayUtil;

import gnu.trove.THashMap;
import gnu.trove.TIntObjectHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ScriptModelBase implements ScriptModel {
  /**
   * A pattern that can never match; it stands for an empty or blank pattern, and
   * getParameterPattern reports it as "".
   */
  private static final Pattern NOTHING_REGEXP = Pattern.compile("(?!)");
  private static final Pattern PARAMETER_REGEXP = Pattern.compile("(\\?\\d*|\\:\\w+|\\@\\w+|\\$\\{[^$\\{\\}]*\\}|\\$\\w+\\$|\\#\\w+\\#)");
  /**
   * Strictly overlapping ranges compare as equal, so Arrays.binarySearch finds the parameter range
   * that overlaps a marker's range even when their bounds differ; other ranges are ordered by
   * start offset.
   */
  private static final Comparator<TextRange> RANGE_COMPARATOR = new Comparator<TextRange>() {
    @Override
    public int compare(final TextRange o1, final TextRange o2) {
      return o1.intersectsStrict(o2) ? 0 : o1.getStartOffset() - o2.getStartOffset();
    }
  };

  private Pattern myParameterPattern;
  /**
   * False by default, so reparseParameters finds no parameters until this is switched on.
   */
  private boolean myParameterPatternEnabled;

  /**
   * Last text handled by documentChanged; null marks the model dirty and forces the next call to
   * reparse.
   */
  private String myText;
  private TextRange[] myStatements = new TextRange[0];
  private TextRange[] myParameters = new TextRange[0];
  /**
   * Parallel to myParameters: entry i is the name of placeholder i.
   */
  private String[] myParameterNames = ArrayUtil.EMPTY_STRING_ARRAY;

  /**
   * Keyed by statement index, so placeholders with the same name in one statement share a single
   * value.
   */
  private TIntObjectHashMap<Map<String, String>> myValues = new TIntObjectHashMap<Map<String, String>>();
  /**
   * Each marker follows one placeholder through edits; the mapped range is where it stood at the
   * last recalculation and locates it in the previous arrays.
   */
  private final THashMap<RangeMarker, TextRange> myRangeMarkers = new THashMap<RangeMarker, TextRange>();

  public ScriptModelBase() {
    myParameterPattern = PARAMETER_REGEXP;
  }

  @Nullable
  public PsiFile getFile() {
    return null;
  }

  @NotNull
  public String getParameterPattern() {
    String pattern = myParameterPattern == NOTHING_REGEXP ? "" : myParameterPattern.pattern();
    return pattern;
  }

  public void setParameterPattern(final String pattern) {
    // An invalid regular expression makes Pattern.compile throw before any state changes.
    final Pattern value = StringUtil.isEmptyOrSpaces(pattern) ? NOTHING_REGEXP : Pattern.compile(pattern);
    // Pattern has no value equality, so only the same instance counts as unchanged; recompiling
    // the same string still marks the model dirty.
    if (Comparing.equal(value, myParameterPattern)) {
      return;
    }
    myParameterPattern = value;
    markDirty();
  }

  protected void markDirty() {
    myText = null;
  }

  public boolean isParameterPatternEnabled() {
    return myParameterPatternEnabled;
  }

  public void setParameterPatternEnabled(final boolean flag) {
    if (myParameterPatternEnabled == flag) {
      return;
    }
    myParameterPatternEnabled = flag;
    markDirty();
  }

  public void documentChanged(final Document document) {
    final String newText = document.getText();
    if (Comparing.equal(myText, newText)) {
      return;
    }
    myText = newText;
    // The previous arrays are kept so recalcParameterValues can find each old placeholder's
    // statement, index and name.
    final TextRange[] prevStatements = myStatements;
    final TextRange[] prevParameters = myParameters;
    final String[] prevParameterNames = myParameterNames;

    // Order matters: myText is set first because reparseParameters reads it, and values are
    // recalculated only once both new arrays exist.
    myStatements = reparseStatements(document);
    myParameters = reparseParameters();
    recalcParameterValues(document, prevStatements, prevParameters, prevParameterNames);
  }

  public String getScriptText() {
    return myText;
  }


  public int getStatementsCount() {
    return myStatements.length;
  }


  @Nullable
  public String getParameterAt(final int offset) {
    // Non-strict lookup, so an offset just past a placeholder's end also finds it, unless another
    // placeholder starts there.
    int idx = getParameterIndex(offset);
    return idx > -1 ? myParameterNames[idx] : null;
  }

  private int getParameterIndex(final int offset) {
    return findRange(offset, 0, false, myParameters);
  }

  public int getStatementAt(final int offset) {
    // Non-strict in both senses: an offset in the gap between statements may map to a neighbouring
    // statement.
    return findRangeIndexAt(offset, false, false, 0, myStatements);
  }

  public String[] getParameterNames(final int queryIndex) {
    final Map<String, String> map = myValues.get(queryIndex);
    if (map == null) {
      return ArrayUtil.EMPTY_STRING_ARRAY;
    }
    // Key order follows the HashMap, so names do not come back in script order.
    final Collection<String> keys = map.keySet();
    return ArrayUtil.toStringArray(keys);
  }

  @Nullable
  public String getParameterValue(final int queryIndex, final String parameter) {
    final Map<String, String> map = myValues.get(queryIndex);
    return map == null ? null : map.get(parameter);
  }

  public void setParameterValue(final int queryIndex, final String parameter, final String value) {
    Map<String, String> map = myValues.get(queryIndex);
    if (map == null) {
      // Maps are created only on first use, with room for one entry.
      myValues.put(queryIndex, map = new HashMap<String, String>(1));
    }
    map.put(parameter, value);
  }


  public String getStatementText(final int index, final boolean applyParameters) {
    // With parameters applied, stored values replace their placeholders; either way the result is
    // trimmed.
    return (applyParameters ? applyParameters(index) : myStatements[index].substring(myText)).trim();
  }

  /**
   * Returns the index of the range holding the offset; otherwise, unless lineStrict, it classifies
   * the gap text before and after the offset to attach it to a neighbour. Example: in "a;\n  b;"
   * with ranges [0,2) and [5,7), offset 4 is not found, idx is 1, the text "\n " before it is
   * class 1 and " " after it is class 0, so range 1 is returned.
   */
  public int findRangeIndexAt(int offset, boolean rangeStrict, boolean lineStrict, int startIndex, TextRange[] ranges) {
    int rangeNo = findRange(offset, startIndex, rangeStrict, ranges);
    // With lineStrict a miss is returned raw, as a negative insertion-point code rather than
    // always -1.
    if (lineStrict || rangeNo > -1) {
      return rangeNo;
    }

    int idx = rangeNo > -1 ? rangeNo : -rangeNo - 1;
    if (idx < 0 || idx == 0 && ranges.length == 0) {
      return -1;
    }
    // The gap before the offset starts at the previous range's end, or at 0 before the first
    // range.
    int start = idx == 0 ? 0 : ranges[idx - 1].getEndOffset();
    int end = idx == ranges.length ? offset : ranges[idx].getStartOffset();

    int startClass = classifyString(myText, start, offset);
    int endClass = classifyString(myText, offset, end);

    if (idx == 0) {
      // Before the first range, the offset joins it only when no newline lies between the offset
      // and that range.
      if (endClass != 0 && endClass != 2 && endClass != 4) return -1;
      return 0;
    }
    if (idx == ranges.length) {
      // After the last range, the offset joins it when the gap has no newline or when a newline
      // comes before any other text.
      if (startClass != 0 && startClass != 2 && startClass != 7) return -1;
      return idx - 1;
    }
    // Between two ranges the previous one wins when no newline lies before the offset; otherwise
    // the next wins when no newline follows.
    if (startClass == 0 || startClass == 2 || startClass == 6) return idx - 1;
    if (endClass == 0 || endClass == 2 || endClass == 4) return idx;
    return -1;
  }


  /**
   * Binary search over sorted, non-overlapping ranges from index start, returning the index or
   * -(insertion point + 1) in the manner of Arrays.binarySearch. Ranges hold start <= offset <
   * end. Example with [0,2) and [5,7): offset 2 gives 0 when non-strict and -2 when strict.
   */
  private static int findRange(int offset, int start, boolean strict, TextRange[] ranges) {

    int low = start;
    int high = ranges.length - 1;
    while (low <= high) {
      // + binds tighter than >>, so this is (low + high) / 2.
      int mid = low + high >> 1;
      TextRange midVal = ranges[mid];

      boolean contains = midVal.contains(offset) ||
                         !strict && midVal.getEndOffset() == offset && (mid >= ranges.length - 1 || ranges[mid + 1].getStartOffset() != offset);
      int cmp = contains ? 0 : midVal.getStartOffset() < offset ? -1 : 1;

      if (cmp < 0) {
        low = mid + 1;
      } else if (cmp > 0) {
        high = mid - 1;
      } else {
        return mid; // key found
      }
    }
    return -(low + 1);  // key not found.
  }

  /**
   * Classifies text[start, end): 0 for no newline and no character above space, 1 for whitespace
   * with a newline, 2 for text without a newline, 3 when text comes before the first newline, 7
   * when a newline comes first. A null text yields 0.
   */
  private static int classifyString(final String text, int start, int end) {
    int firstNL = -1;
    int firstChar = -1;
    int totalLen = text == null ? 0 : text.length();
    // The scan stops once both a newline and a visible character have been found, and never runs
    // past the text.
    for (int i = start; i < end && i < totalLen && (firstChar < 0 || firstNL < 0); i++) {
      char c = text.charAt(i);
      if (c == '\n' && firstNL < 0) {
        firstNL = i;
      }
      if (c > ' ' && firstChar < 0) {
        firstChar = i;
      }
    }

    if (firstChar < 0) {
      return firstNL < 0 ? 0 : 1;
    }
    if (firstNL < 0) {
      return firstChar < 0 ? 0 : 2;
    }
    return firstChar < firstNL ? 3 : 7;
  }

  protected abstract TextRange[] reparseStatements(Document document);


  /**
   * Rebuilds the statement text with values swapped in. Example: in "select :a, :b" with a = "1"
   * and b empty, the result is "select 1, :b", because an empty value keeps the placeholder text.
   */
  private String applyParameters(final int queryIndex) {
    final TextRange statementRange = myStatements[queryIndex];
    final TextRange paramsInfo = getIndicesRange(statementRange, myParameters);
    if (paramsInfo.getLength() == 0) {
      return statementRange.substring(myText);
    }

    final StringBuilder sb = new StringBuilder();
    int curIndex = statementRange.getStartOffset();
    for (int i = paramsInfo.getStartOffset(); i < paramsInfo.getEndOffset(); i++) {
      final TextRange range = myParameters[i];
      final String value = getParameterValue(queryIndex, myParameterNames[i]);
      if (StringUtil.isEmpty(value)) {
        sb.append(myText, curIndex, range.getEndOffset());
      }
      else {
        sb.append(myText, curIndex, range.getStartOffset());
        sb.append(value);
      }
      curIndex = range.getEndOffset();
    }
    sb.append(myText, curIndex, statementRange.getEndOffset());
    return sb.toString();
  }

  /**
   * Returns a range of indexes into ranges, not offsets, covering the placeholders in the
   * statement, with an exclusive end. Example: parameters [7,9) and [11,13) in statement [0,13)
   * give start 0, since offset 0 misses with code -1; offset 13 matches index 1 at its end, so the
   * end is 2.
   */
  private static TextRange getIndicesRange(final TextRange statementRange, final TextRange[] ranges) {
    int startRangeIndex = findRange(statementRange.getStartOffset(), 0, false, ranges);

    int paramStart = startRangeIndex < 0 ? -startRangeIndex - 1 : startRangeIndex;
    int endRangeIndex = findRange(statementRange.getEndOffset(), paramStart, false, ranges);
    int paramEnd = endRangeIndex < 0 ? -endRangeIndex - 1 : endRangeIndex + 1;
    return new TextRange(paramStart, paramEnd);
  }

  protected TextRange[] reparseParameters() {
    // A disabled pattern finds no parameters.
    if (!myParameterPatternEnabled) return new TextRange[0];
    final Matcher matcher = myParameterPattern.matcher(myText);
    final ArrayList<TextRange> ranges = new ArrayList<TextRange>();
    while (matcher.find()) {
      // A pattern without groups is recorded by its whole match; otherwise only group 1 becomes
      // the placeholder range.
      if (matcher.groupCount() > 0) {
        ranges.add(new TextRange(matcher.start(1), matcher.end(1)));
      }
      else {
        ranges.add(new TextRange(matcher.start(), matcher.end()));
      }
    }
    return ranges.toArray(new TextRange[ranges.size()]);
  }

  /**
   * Only a bare "?" gets a generated numbered name; the counter runs over the whole script, not
   * per statement, and other placeholders such as "?2" or ":id" are named by their own text.
   */
  private void calcParameterNames() {
    myParameterNames = new String[myParameters.length];
    int i = 0;
    int nameIndex = 1;
    for (TextRange range : myParameters) {
      String name = range.substring(myText);
      myParameterNames[i++] = name.equals("?") ? DatabaseMessages.message("jdbc.console.0.parameter.name", nameIndex++) : name;
    }
  }


  private void recalcParameterValues(
          final Document document,
          final TextRange[] prevStatements,
          final TextRange[] prevParameters,
          final String[] prevParameterNames) {
    calcParameterNames();

    TIntObjectHashMap<Map<String, String>> prevValues = myValues;
    myValues = new TIntObjectHashMap<Map<String, String>>(myStatements.length);
    // Ensures that at most one marker maps to each new placeholder; a second marker landing on the
    // same index is dropped.
    final boolean[] markerAdded = new boolean[myParameters.length];
    for (Iterator<RangeMarker> iterator = myRangeMarkers.keySet().iterator(); iterator.hasNext();) {
      final RangeMarker marker = iterator.next();
      // remove invalidated markers
      if (!marker.isValid()) {
        iterator.remove();
        continue;
      }

      final TextRange prevRange = myRangeMarkers.get(marker);
      final TextRange newRange = TextRange.create(marker);
      // The marker's current range is matched by overlap against the new placeholders; a marker
      // that overlaps none is discarded.
      int newIndex = Arrays.binarySearch(myParameters, newRange, RANGE_COMPARATOR);
      if (newIndex < 0 || markerAdded[newIndex]) {
        iterator.remove();
        continue;
      }
      int prevIndex = Arrays.binarySearch(prevParameters, prevRange, RANGE_COMPARATOR);
      // Strict lookups, so a placeholder that starts exactly at a statement's end is not counted
      // as inside it.
      int prevStatement = findRange(prevRange.getStartOffset(), 0, true, prevStatements);
      TextRange newRealRange = myParameters[newIndex];
      int newStatement = findRange(newRealRange.getStartOffset(), 0, true, myStatements);
      if (prevStatement <= -1 || prevIndex <= -1 || newStatement <= -1) { // parameter left its statement or placeholder was removed
        iterator.remove();
        continue;
      }
      markerAdded[newIndex] = true;
      myRangeMarkers.put(marker, newRange);
      // The value is read under the old statement and old name and written under the new ones, so
      // a placeholder that moved between statements keeps its value.
      String prevValue = prevValues.get(prevStatement).get(prevParameterNames[prevIndex]);
      setParameterValue(newStatement, myParameterNames[newIndex], prevValue);
    }

    // Placeholders that no surviving marker reached get a fresh marker and an empty value; those
    // outside every statement get a marker but no value.
    for (int i = 0; i < markerAdded.length; i++) {
      if (!markerAdded[i]) {
        TextRange range = myParameters[i];
        myRangeMarkers.put(document.createRangeMarker(range), range);
        int statement = findRange(range.getStartOffset(), 0, true, myStatements);
        if (statement > -1) {
          setParameterValue(statement, myParameterNames[i], "");
        }
      }
    }
  }

  public TextRange[] getParameterRanges(int queryIndex, String parameterName) {
    // Searches only the placeholders inside the statement and returns every occurrence of the
    // name, in text order.
    final TextRange info = getIndicesRange(myStatements[queryIndex], myParameters);
    ArrayList<TextRange> result = new ArrayList<TextRange>(info.getLength());
    for (int i = info.getStartOffset(); i < info.getEndOffset(); i++) {
      if (parameterName.equals(myParameterNames[i])) {
        result.add(myParameters[i]);
      }
    }
    return result.toArray(new TextRange[result.size()]);
  }

  public TextRange getStatementRange(int queryIdx) {
    return myStatements[queryIdx];
  }

  public ScriptModel subModel(TextRange range) {
    return new DelegatingScriptModel(this, range);
  }
}
