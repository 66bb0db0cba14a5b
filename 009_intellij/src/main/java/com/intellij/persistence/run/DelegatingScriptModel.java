/*
 * Presents a range of another ScriptModel's text as a model of its own. A local statement index is
 * a position in the list of delegate statements that lie wholly inside the range; statements()
 * rebuilds this list on every call. Local offsets are shifted by the range start on the way in and
 * on the way out. Everything else, including the file, document changes and parameter values, goes
 * straight to the delegate.
 */
package com.intellij.persistence.run;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The statements of another model that lie inside a range of its text. Offsets are relative to the
 * range start; parameters are read from and written to the delegate.
 */
public class DelegatingScriptModel implements ScriptModel {
  private final ScriptModel myDelegate;
  private final TextRange myRange;

  public DelegatingScriptModel(ScriptModel delegate, TextRange range) {
    myDelegate = delegate;
    myRange = range;
  }

  public ScriptModel getDelegate() {
    return myDelegate;
  }

  private List<Integer> statements() {
    List<Integer> result = new ArrayList<Integer>();
    for (int i = 0; i < myDelegate.getStatementsCount(); i++) {
      TextRange range = myDelegate.getStatementRange(i);
      // Statements only partly inside the range are left out, as are statements without a range.
      if (range != null && myRange.contains(range)) result.add(i);
    }
    return result;
  }

  private int toDelegate(int index) {
    // An index outside 0..count-1 fails with the list's IndexOutOfBoundsException.
    return statements().get(index);
  }

  public PsiFile getFile() {
    return myDelegate.getFile();
  }

  public void documentChanged(Document document) {
    myDelegate.documentChanged(document);
  }

  public String getScriptText() {
    return myRange.substring(myDelegate.getScriptText());
  }

  public int getStatementsCount() {
    return statements().size();
  }

  public int getStatementAt(int offset) {
    int index = myDelegate.getStatementAt(offset + myRange.getStartOffset());
    // For example, take a range starting at 100 that holds delegate statements 1 and 2: offset 5
    // maps to delegate offset 105, which is statement 1, which is local index 0. A delegate
    // statement outside the range gives -1.
    return statements().indexOf(index);
  }

  public TextRange getStatementRange(int queryIdx) {
    return myDelegate.getStatementRange(toDelegate(queryIdx)).shiftRight(-myRange.getStartOffset());
  }

  public String getStatementText(int index, boolean applyParameters) {
    return myDelegate.getStatementText(toDelegate(index), applyParameters);
  }

  public String getParameterAt(int offset) {
    return myDelegate.getParameterAt(offset + myRange.getStartOffset());
  }

  public String[] getParameterNames(int queryIndex) {
    return myDelegate.getParameterNames(toDelegate(queryIndex));
  }

  public String getParameterValue(int queryIndex, String parameter) {
    return myDelegate.getParameterValue(toDelegate(queryIndex), parameter);
  }

  public void setParameterValue(int queryIndex, String parameter, String value) {
    myDelegate.setParameterValue(toDelegate(queryIndex), parameter, value);
  }

  public TextRange[] getParameterRanges(int queryIndex, String parameterName) {
    TextRange[] ranges = myDelegate.getParameterRanges(toDelegate(queryIndex), parameterName);
    TextRange[] result = new TextRange[ranges.length];
    for (int i = 0; i < ranges.length; i++) result[i] = ranges[i].shiftRight(-myRange.getStartOffset());
    return result;
  }

  public ScriptModel subModel(TextRange range) {
    // The given range is local, so it is shifted into delegate coordinates; the new model wraps
    // the same delegate, not this model.
    return new DelegatingScriptModel(myDelegate, range.shiftRight(myRange.getStartOffset()));
  }
}
