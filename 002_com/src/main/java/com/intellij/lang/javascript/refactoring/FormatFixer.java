/*
 * Reformats a text range that an edit has touched. It tracks the range with a document range
 * marker, so the range follows edits made between creation and fixFormat. The create overloads
 * widen the raw range according to the chosen Mode, and the constructor maps injected ranges onto
 * the host file. fixFormat either reformats plainly, or reformats with blank lines suppressed and
 * then puts back the newline counts that surrounded the range. merge groups fixers by file and
 * folds nested or overlapping ranges of the same kind into fewer fixers, and fixAll runs a list in
 * order.
 */
package com.intellij.lang.javascript.refactoring;

import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.lang.javascript.formatter.JavascriptFormattingModelBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.formatter.xml.XmlCodeStyleSettings;
import com.intellij.util.containers.MultiMap;
import com.intellij.util.text.CharArrayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FormatFixer {
  /**
   * FirstLinebreak widens over spaces and tabs on both sides plus one newline after; Reformat
   * widens over all whitespace on both sides; FollowingWhitespace widens over spaces and tabs
   * before and all whitespace after. The last mode snaps to whole lines and the whitespace after
   * them.
   */
  public enum Mode { FirstLinebreak, Reformat, FollowingWhitespace, InSpecifiedRangeMakeFormatterWorkAndLeaveWsBeforeAndAfterIntact }

  private static final Logger LOG = Logger.getInstance(FormatFixer.class.getName());
  private final RangeMarker myRangeMarker;
  private final PsiFile myFile;
  private final Document myDocument;
  /**
   * Set only for Mode.Reformat; it picks the branch in fixFormat and, when merging, the map a
   * fixer is sorted into.
   */
  private boolean myIsReformat;

  public static FormatFixer create(PsiFile file, TextRange possibleRange, Mode mode) {
    return create(file, possibleRange, PsiDocumentManager.getInstance(file.getProject()).getDocument(file), mode);
  }

  public static FormatFixer create(PsiFile file, TextRange possibleRange, Document document, Mode mode) {
    LOG.assertTrue(file.isValid(), "invalid file: " + file.getName() + " with text: '" + possibleRange.substring(file.getText()) + "'");
    int reformatRangeStart = possibleRange.getStartOffset();
    int reformatRangeEnd = possibleRange.getEndOffset();
    CharSequence text = document.getCharsSequence();

    if (mode == Mode.InSpecifiedRangeMakeFormatterWorkAndLeaveWsBeforeAndAfterIntact) {
      // The start snaps to the beginning of its line. The end goes to the end of the line holding
      // the last character, end - 1, so a range ending right after a newline does not pull in the
      // next line. It then moves past any following whitespace.
      reformatRangeStart = document.getLineStartOffset(document.getLineNumber(reformatRangeStart));
      reformatRangeEnd = document.getLineEndOffset(document.getLineNumber(reformatRangeEnd - 1));
      reformatRangeEnd = CharArrayUtil.shiftForward(text, reformatRangeEnd, " \t\n");
    }
    else if (mode == Mode.FirstLinebreak) {
      if (reformatRangeStart > 0) {
        reformatRangeStart = CharArrayUtil.shiftBackward(text, reformatRangeStart - 1, " \t") + 1;
      }
      reformatRangeEnd = CharArrayUtil.shiftForward(text, reformatRangeEnd, " \t");
      if (reformatRangeEnd < text.length() - 1 && text.charAt(reformatRangeEnd) == '\n') reformatRangeEnd++;
    }
    else if (mode == Mode.Reformat) {
      if (reformatRangeStart > 0) {
        reformatRangeStart = CharArrayUtil.shiftBackward(text, reformatRangeStart - 1, " \t\n") + 1;
      }
      reformatRangeEnd = CharArrayUtil.shiftForward(text, reformatRangeEnd, " \t\n");
    }
    else if (mode == Mode.FollowingWhitespace) {
      if (reformatRangeStart > 0) {
        reformatRangeStart = CharArrayUtil.shiftBackward(text, reformatRangeStart - 1, " \t") + 1;
      }
      reformatRangeEnd = CharArrayUtil.shiftForward(text, reformatRangeEnd, " \t\n");
    }
    else {
      // An unknown mode is logged and the raw range is kept.
      LOG.error(String.valueOf(mode));
    }

    return new FormatFixer(mode == Mode.Reformat, file, document, reformatRangeStart, reformatRangeEnd);
  }

  /**
   * For a file injected into a host (non-null context), the range is converted to host offsets and
   * the host document is used, so the marker and the later reformat act on the real editor text.
   * myFile is the view provider's base-language PSI, the tree handed to the code style manager.
   */
  private FormatFixer(boolean isReformat, PsiFile file, Document document, int reformatRangeStart, int reformatRangeEnd) {
    myIsReformat = isReformat;
    final PsiElement context = file.getContext();
    if (context != null) {
      TextRange range = InjectedLanguageManager.getInstance(file.getProject()).injectedToHost(file, new TextRange(reformatRangeStart, reformatRangeEnd));

      file = context.getContainingFile();
      document = PsiDocumentManager.getInstance(file.getProject()).getDocument(file);
      reformatRangeStart = range.getStartOffset();
      reformatRangeEnd = range.getEndOffset();
    }
    myRangeMarker = document.createRangeMarker(reformatRangeStart, reformatRangeEnd);
    myDocument = document;

    FileViewProvider viewProvider = file.getViewProvider();
    myFile = viewProvider.getPsi(viewProvider.getBaseLanguage());
  }

  /**
   * Covers the union of both elements' text ranges; both must lie in the same file, which is
   * asserted.
   */
  public static FormatFixer create(final PsiElement from, final PsiElement to, Mode mode) {
    final PsiFile file = from.getContainingFile();
    LOG.assertTrue(file == to.getContainingFile());
    return create(file, from.getTextRange().union(to.getTextRange()), mode);
  }

  public static FormatFixer create(final PsiElement element, final Mode mode) {
    return create(element,element,mode);
  }

  /**
   * Must run after the edits it tracks; postponed PSI operations are flushed first so the document
   * can be read and changed here.
   */
  public void fixFormat() {
    final Project project = myFile.getProject();
    PsiDocumentManager.getInstance(project).doPostponedOperationsAndUnblockDocument(myDocument);

    // An invalid or empty marker means there is nothing to format; the end is clamped to the
    // document length in case text was removed.
    if (!myRangeMarker.isValid()) return;
    int changeStart = myRangeMarker.getStartOffset();
    int changeEnd = Math.min(myRangeMarker.getEndOffset(), myDocument.getTextLength());
    if (changeStart >= changeEnd) {
      return;
    }
    if (myIsReformat) {
      changeEnd = CharArrayUtil.shiftForward(myDocument.getCharsSequence(), changeEnd, " \t\n");
      CodeStyleManager.getInstance(project).reformatText(myFile, changeStart, changeEnd);
    }
    else {
      // This path widens to the whitespace around the range but keeps the newline ending the
      // previous line outside it. It counts the newlines on each side, so they can be restored
      // after the blank-line-free reformat.
      int start = changeStart > 0 ?
                  CharArrayUtil.shiftBackward(myDocument.getCharsSequence(), changeStart - 1, " \t\n") + 1: changeStart;
      // Example: in "foo;\n\n  bar();" with changeStart 8, the backward scan stops at ';' (3),
      // giving 4. That is a newline, so start becomes 5; the text from 5 to 8 is "\n  ", one
      // newline to restore before the range.
      if (start < changeStart && myDocument.getCharsSequence().charAt(start) == '\n') start ++;
      int end = CharArrayUtil.shiftForward(myDocument.getCharsSequence(), changeEnd, " \t\n");

      RangeMarker widerRange = myDocument.createRangeMarker(start, end);
      int newlinesBeforeRange = StringUtil.countNewLines(
        myDocument.getCharsSequence().subSequence(start, changeStart));
      int newlinesAfterRange = StringUtil.countNewLines(
        myDocument.getCharsSequence().subSequence(changeEnd, end));

      doReformat(myFile, changeStart, changeEnd);
      RangeMarker rangeMarker = myRangeMarker;
      // If formatting invalidated the original marker, the wider marker taken beforehand stands
      // in.
      if (!rangeMarker.isValid()) {
        rangeMarker = widerRange;
      }
      if ((newlinesBeforeRange > 0 || newlinesAfterRange > 0) && rangeMarker.isValid()) {
        if (newlinesBeforeRange > 0) {
          myDocument.insertString(rangeMarker.getStartOffset(), StringUtil.repeatSymbol('\n', newlinesBeforeRange));
        }
        if (newlinesAfterRange > 0) {
          // When the formatted range now holds only spaces and tabs, or nothing, the newlines that
          // followed it are inserted at its start rather than its end, so they come before that
          // indentation.
          boolean afterAsBefore = isTabsAndSpaces(myDocument.getText().substring(
            rangeMarker.getStartOffset(),
            rangeMarker.getEndOffset()
          ));
          myDocument.insertString(afterAsBefore ? rangeMarker.getStartOffset() : rangeMarker.getEndOffset(),
                                  StringUtil.repeatSymbol('\n', newlinesAfterRange));
        }
        // Commit so the PSI reflects the inserted newlines.
        PsiDocumentManager.getInstance(project).commitDocument(myDocument);
      }
    }
  }

  /**
   * Also true for an empty sequence.
   */
  private static boolean isTabsAndSpaces(CharSequence s) {
    for (int i = 0; i < s.length(); ++ i) {
      if (s.charAt(i) != ' ' && s.charAt(i) != '\t') return false;
    }
    return true;
  }

  /**
   * Groups fixers by their base-language file and merges each group on its own; a group of one
   * fixer comes back unchanged.
   */
  public static List<FormatFixer> merge(List<FormatFixer> formatters) {
    MultiMap<PsiFile,FormatFixer> byFiles = new MultiMap<PsiFile, FormatFixer>() {
      @Override
      protected Collection<FormatFixer> createCollection() {
        return new ArrayList<FormatFixer>();
      }
    };
    for (FormatFixer formatter : formatters) {
      byFiles.putValue(formatter.myFile, formatter);
    }

    ArrayList<FormatFixer> result = new ArrayList<FormatFixer>();
    for (PsiFile file : byFiles.keySet()) {
      result.addAll(mergeSingleFile((List<FormatFixer>)byFiles.get(file)));
    }
    return result;
  }

  /**
   * For two or more fixers, all must share one file and document, which is asserted. Fixers with
   * invalid markers are dropped, and whitespace fixers and reformat fixers are merged in separate
   * maps keyed by current range, so the two kinds never absorb each other.
   */
  public static List<FormatFixer> mergeSingleFile(List<FormatFixer> formatters) {
    if (formatters.size() < 2) return formatters;

    PsiFile file = formatters.iterator().next().myFile;
    Document document = formatters.iterator().next().myDocument;
    Map<TextRange, FormatFixer> fixWhitespace = new HashMap<TextRange, FormatFixer>();
    Map<TextRange, FormatFixer> reformats = new HashMap<TextRange, FormatFixer>();
    for (FormatFixer f : formatters) {
      if (!f.myRangeMarker.isValid()) continue;
      LOG.assertTrue(file == f.myFile);
      LOG.assertTrue(document == f.myDocument);

      if (f.myIsReformat) {
        addRange(reformats, f);
      } else {
        addRange(fixWhitespace, f);
      }
    }

    Map<TextRange, FormatFixer> reformatsUnited = new HashMap<TextRange, FormatFixer>();
    for(Iterator<Map.Entry<TextRange,FormatFixer>> i = reformats.entrySet().iterator(); i.hasNext(); ) {
      Map.Entry<TextRange, FormatFixer> e = i.next();
      if (unionIfIntersects(reformatsUnited, e.getValue())) {
        i.remove();
      }
    }
    reformatsUnited.putAll(reformats);

    ArrayList<FormatFixer> result = new ArrayList<FormatFixer>();
    result.addAll(fixWhitespace.values());
    result.addAll(reformatsUnited.values());
    return result;
  }

  /**
   * A range already covered by a stored one is dropped. Stored ranges nested in or overlapping the
   * new one are removed and unioned into it, and one new fixer spans the result. Example: with
   * [0,10) stored, adding [5,15) leaves one fixer for [0,15), while adding [2,4) changes nothing.
   */
  private static void addRange(Map<TextRange, FormatFixer> ranges, FormatFixer f) {
    TextRange toAdd = TextRange.create(f.myRangeMarker);
    Collection<TextRange> toRemove = new ArrayList<TextRange>();
    for (TextRange existing : ranges.keySet()) {
      if (existing.contains(toAdd)) {
        return;
      }

      if (toAdd.contains(existing)) {
        toRemove.add(existing);
      }

      if (existing.intersects(toAdd)) {
        toRemove.add(existing);
        toAdd = existing.union(toAdd);
      }
    }

    ranges.keySet().removeAll(toRemove);
    ranges.put(toAdd, new FormatFixer(f.myIsReformat, f.myFile, f.myDocument, toAdd.getStartOffset(), toAdd.getEndOffset()));
  }

  /**
   * Merges only and never adds an isolated range. It returns true when f was covered or joined
   * stored ranges. It returns false with the map unchanged when the map is empty or nothing
   * overlaps. New fixers take the reformat flag of the map's existing entries.
   */
  private static boolean unionIfIntersects(Map<TextRange, FormatFixer> ranges, FormatFixer f) {
    if (ranges.isEmpty()) return false;

    boolean isReformat = ranges.values().iterator().next().myIsReformat;

    TextRange toAdd = TextRange.create(f.myRangeMarker);
    Collection<TextRange> toRemove = new ArrayList<TextRange>();
    boolean intersects = false;
    for (TextRange existing : ranges.keySet()) {
      if (existing.contains(toAdd)) {
        return true;
      }

      if (existing.intersects(toAdd)) {
        toRemove.add(existing);
        toAdd = existing.union(toAdd);
        intersects = true;
      }
    }
    if (intersects) {
      ranges.keySet().removeAll(toRemove);
      ranges.put(toAdd, new FormatFixer(isReformat, f.myFile, f.myDocument, toAdd.getStartOffset(), toAdd.getEndOffset()));
    }
    return intersects;
  }

  /**
   * Blank-line keeping for the dialect at startOffset and for XML, plus CDATA whitespace keeping,
   * are zeroed so the formatter collapses blank lines in the range; fixFormat then reinserts the
   * counted newlines. These shared settings objects are mutated, so the finally block must restore
   * them even if reformatting throws.
   */
  public static void doReformat(PsiFile file, int startOffset, int endOffset) {
    CodeStyleManager codeStyleManager = CodeStyleManager.getInstance(file.getProject());
    CodeStyleSettings currentSettings = CodeStyleSettingsManager.getSettings(file.getProject());
    CommonCodeStyleSettings langSettings = currentSettings.getCommonSettings(JavascriptFormattingModelBuilder.getLanguageDialect(file, startOffset));
    XmlCodeStyleSettings xmlSettings = currentSettings.getCustomSettings(XmlCodeStyleSettings.class);

    int blankLinesInCode = langSettings.KEEP_BLANK_LINES_IN_CODE;
    int blankLinesAroundMethod = langSettings.BLANK_LINES_AROUND_METHOD;
    int blankLinesBeforeImports = langSettings.BLANK_LINES_BEFORE_IMPORTS;
    int blankLinesAfterImports = langSettings.BLANK_LINES_AFTER_IMPORTS;
    int xmlBlankLines = xmlSettings.XML_KEEP_BLANK_LINES;
    boolean xmlKeepWhiteSpacesInsideCdata = xmlSettings.XML_KEEP_WHITE_SPACES_INSIDE_CDATA;
    try {
      langSettings.KEEP_BLANK_LINES_IN_CODE = 0;
      langSettings.BLANK_LINES_AROUND_METHOD = 0;
      langSettings.BLANK_LINES_BEFORE_IMPORTS = 0;
      langSettings.BLANK_LINES_AFTER_IMPORTS = 0;
      xmlSettings.XML_KEEP_BLANK_LINES = 0;
      xmlSettings.XML_KEEP_WHITE_SPACES_INSIDE_CDATA = false;
      codeStyleManager.reformatText(file, startOffset, endOffset);
    } finally {
      langSettings.KEEP_BLANK_LINES_IN_CODE = blankLinesInCode;
      langSettings.BLANK_LINES_AROUND_METHOD = blankLinesAroundMethod;
      langSettings.BLANK_LINES_BEFORE_IMPORTS = blankLinesBeforeImports;
      langSettings.BLANK_LINES_AFTER_IMPORTS = blankLinesAfterImports;

      xmlSettings.XML_KEEP_BLANK_LINES = xmlBlankLines;
      xmlSettings.XML_KEEP_WHITE_SPACES_INSIDE_CDATA = xmlKeepWhiteSpacesInsideCdata;
    }
  }

  /**
   * Runs each fixer in list order; because each one uses a range marker, later fixers' ranges
   * follow text shifted by earlier ones.
   */
  public static void fixAll(List<FormatFixer> inlinedPlacesFormatFixers) {
    for(FormatFixer formatter:inlinedPlacesFormatFixers) {
      formatter.fixFormat();
    }
  }
}
