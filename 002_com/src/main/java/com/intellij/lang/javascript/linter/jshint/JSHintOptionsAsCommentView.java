package com.intellij.lang.javascript.linter.jshint;

import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.lang.javascript.linter.RangeBlinker;
import com.intellij.lang.javascript.linter.option.OptionEnumVariant;
import com.intellij.lang.javascript.linter.option.OptionTypes;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diff.impl.ComparisonPolicy;
import com.intellij.openapi.diff.impl.fragments.Fragment;
import com.intellij.openapi.diff.impl.fragments.LineFragment;
import com.intellij.openapi.diff.impl.highlighting.FragmentSide;
import com.intellij.openapi.diff.impl.processing.TextCompareProcessor;
import com.intellij.openapi.diff.impl.util.TextDiffTypeEnum;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.EditorSettings;
import com.intellij.openapi.editor.colors.EditorColors;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.editor.highlighter.EditorHighlighterFactory;
import com.intellij.openapi.editor.markup.EffectType;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.TextRange;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.JBColor;
import com.intellij.util.containers.ComparatorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.diff.FilesTooBigForDiffException;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.update.UiNotifyConnector;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSHintOptionsAsCommentView implements Disposable {
  private final JComponent myComponent;
  private final EditorEx myEditor;
  private final RangeBlinker myRangeBlinker;

  /**
   * Last text passed to setText, or null before the first update; a null previous text yields an
   * empty diff, so the first text appears without blinking.
   */
  private CommentText myPrevText = null;

  public JSHintOptionsAsCommentView() {
    myEditor = createEditor();
    myRangeBlinker = new RangeBlinker(myEditor);
    Disposer.register(this, myRangeBlinker);

    myComponent = new JPanel(new BorderLayout(0, 0));
    myComponent.add(myEditor.getComponent(), BorderLayout.CENTER);
    Insets insets = new Insets(IdeBorderFactory.TITLED_BORDER_TOP_INSET, 0, 0, 0);
    myComponent.setBorder(IdeBorderFactory.createTitledBorder("JavaScript comment directive", false, insets));
  }

  @NotNull
  private static EditorEx createEditor() {
    EditorFactory editorFactory = EditorFactory.getInstance();
    // The document starts empty and read-only; replaceText lifts the read-only flag only for the
    // duration of its write action.
    Document editorDocument = editorFactory.createDocument("");
    editorDocument.setReadOnly(true);
    EditorEx editor = (EditorEx) editorFactory.createEditor(editorDocument);
    editor.setHorizontalScrollbarVisible(false);
    editor.setCaretEnabled(false);

    fillEditorSettings(editor.getSettings());

    EditorColorsScheme scheme = editor.getColorsScheme();
    // With the caret disabled, clearing the caret-row color keeps any line from being painted as
    // the current one.
    scheme.setColor(EditorColors.CARET_ROW_COLOR, null);

    editor.setHighlighter(createHighlighter(scheme));
    return editor;
  }

  private static EditorHighlighter createHighlighter(EditorColorsScheme scheme) {
    EditorHighlighterFactory factory = EditorHighlighterFactory.getInstance();
    return factory.createEditorHighlighter(JavaScriptFileType.INSTANCE, scheme, null);
  }

  private static void fillEditorSettings(@NotNull EditorSettings settings) {
    settings.setWhitespacesShown(true);
    settings.setLineMarkerAreaShown(false);
    settings.setIndentGuidesShown(false);
    settings.setLineNumbersShown(false);
    settings.setFoldingOutlineShown(false);
    settings.setAdditionalColumnsCount(0);
    settings.setAdditionalLinesCount(0);
    // Soft wraps, with the horizontal scrollbar hidden, keep a long directive readable inside the
    // panel width.
    settings.setUseSoftWraps(true);
  }

  @NotNull
  public JComponent getComponent() {
    return myComponent;
  }

  /**
   * The snapshot is built on the calling thread, but setText runs on the UI thread because it
   * touches the editor, the blinker and myPrevText.
   */
  public void onOptionsChanged(@NotNull JSHintOptionsState optionsState) {
    final CommentText commentText = new CommentText(optionsState);
    UIUtil.invokeLaterIfNeeded(new Runnable() {
      @Override
      public void run() {
        setText(commentText);
      }
    });
  }

  private void setText(@NotNull final CommentText text) {
    // myPrevText is updated at once, before any blink finishes, so a quick second change is diffed
    // against this text even if it is not on screen yet.
    final Diff diff = Diff.createDiff(myPrevText, text);
    myPrevText = text;
    // Delete ranges are offsets into the old text, which is still in the editor, so they blink
    // with a gray strikeout first and the text is replaced only in the callback; when a change has
    // both deletions and insertions, only the deletions blink.
    if (!diff.getDeleteRanges().isEmpty()) {
      TextAttributes strikeAttr = new TextAttributes();
      strikeAttr.setEffectType(EffectType.STRIKEOUT);
      strikeAttr.setEffectColor(JBColor.GRAY);
      myRangeBlinker.blink(diff.getDeleteRanges(), 1000, 500, 1, strikeAttr, new Runnable() {
        @Override
        public void run() {
          replaceText(text);
        }
      });
    }
    else {
      // Insert ranges are offsets into the new text, so the text must be replaced before they
      // blink; with no ranges at all, any blink still running is stopped.
      replaceText(text);
      if (diff.getInsertRanges().size() > 0) {
        myRangeBlinker.blink(diff.getInsertRanges(), 1000, 500, 1, null, null);
      }
      else {
        myRangeBlinker.stopBlinking();
      }
    }
  }

  private void replaceText(@NotNull final CommentText text) {
    // The replacement is deferred until the editor component is first shown, and it runs in a
    // write action because the document may only be modified inside one.
    UiNotifyConnector.doWhenFirstShown(myEditor.getComponent(), new Runnable() {
      @Override
      public void run() {
        ApplicationManager.getApplication().runWriteAction(new Runnable() {
          @Override
          public void run() {
            Document document = myEditor.getDocument();
            document.setReadOnly(false);
            // A trailing newline is appended after the comment text.
            String newText = text.myWholeText + "\n";
            document.replaceString(0, document.getTextLength(), newText);
            document.setReadOnly(true);
          }
        });
      }
    });
  }

  @Override
  public void dispose() {
    // Releases the editor made in createEditor; the blinker is disposed separately through its
    // Disposer registration.
    EditorFactory.getInstance().releaseEditor(myEditor);
  }

  /**
   * Immutable rendering of one options state, kept as its jshint line, its optional global line
   * and their combination; equality and hashing use only the combined text.
   */
  private static class CommentText {
    private final String myJSHintComment;

    private final String myGlobalComment;

    private final String myWholeText;

    private CommentText(@NotNull JSHintOptionsState state) {
      myJSHintComment = createJSHintComment(state);
      myGlobalComment = createGlobalComment(state);
      if (myGlobalComment != null) {
        myWholeText = myJSHintComment + "\n" + "\n" + myGlobalComment;
      }
      else {
        myWholeText = myJSHintComment;
      }
    }

    private static String createJSHintComment(@NotNull JSHintOptionsState state) {
      StringBuilder text = new StringBuilder("/*jshint");
      boolean firstOption = true;
      for (JSHintOption option : state.getOptions()) {
        if (option == JSHintOption.PREDEF) continue;
        Object value = state.getValue(option);
        if (value != null && !ComparatorUtil.equalsNullable(value, option.getDefaultValue())) {
          String valueStr;
          // Enum options print the selected variant's value rather than the stored object's
          // toString.
          if (OptionTypes.isEnumOption(option)) {
            OptionEnumVariant enumVariant = state.getEnumVariant(option);
            if (enumVariant == null) {
              throw new NullPointerException();
            }
            valueStr = enumVariant.getValue().toString();
          }
          else {
            valueStr = value.toString();
          }
          if (!firstOption) {
            text.append(",");
          }
          firstOption = false;
          text.append(" ").append(option.getKey()).append(":").append(valueStr);
        }
      }
      text.append(" */");
      return text.toString();
    }

    private static String createGlobalComment(@NotNull JSHintOptionsState state) {
      Object predefObj = state.getValue(JSHintOption.PREDEF);
      // With no PREDEF value the global line is left out entirely; otherwise the value is trimmed
      // before it is wrapped.
      if (predefObj == null) {
        return null;
      }
      return "/*global " + predefObj.toString().trim() + " */";
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      CommentText that = (CommentText) o;

      if (!myWholeText.equals(that.myWholeText)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      return myWholeText.hashCode();
    }
  }

  /**
   * Changed spans between two jshint lines: delete ranges are offsets in the old line, insert
   * ranges offsets in the new one.
   */
  private static class Diff {
    private final List<TextRange> myDeleteRanges;
    private final List<TextRange> myInsertRanges;

    private static final TextCompareProcessor COMPARE_PROCESSOR = new TextCompareProcessor(ComparisonPolicy.DEFAULT);

    private Diff(@NotNull List<TextRange> deleteRanges, @NotNull List<TextRange> insertRanges) {
      myDeleteRanges = deleteRanges;
      myInsertRanges = insertRanges;
    }

    @NotNull
    public List<TextRange> getDeleteRanges() {
      return myDeleteRanges;
    }

    @NotNull
    public List<TextRange> getInsertRanges() {
      return myInsertRanges;
    }

    @NotNull
    private static Diff createDiff(@Nullable CommentText beforeText, @NotNull CommentText afterText) {
      // Only the jshint lines are compared, so a first update, an unchanged jshint line or a
      // change limited to the global line all give an empty diff and nothing blinks.
      if (beforeText != null && !beforeText.myJSHintComment.equals(afterText.myJSHintComment)) {
        List<LineFragment> fragments = Collections.emptyList();
        try {
          // If the texts are too big to diff, fragments stays empty and the result is an empty
          // diff.
          fragments = COMPARE_PROCESSOR.process(beforeText.myJSHintComment, afterText.myJSHintComment);
        }
        catch (FilesTooBigForDiffException ignored) {
          // ignore
        }
        List<TextRange> insertRanges = ContainerUtil.newArrayList();
        List<TextRange> deleteRanges = ContainerUtil.newArrayList();
        for (LineFragment lineFragment : fragments) {
          if (isFirstLineFragment(lineFragment)) {
            Iterator<Fragment> fragmentIterator = lineFragment.getChildrenIterator();
            if (fragmentIterator != null) {
              while (fragmentIterator.hasNext()) {
                Fragment fragment = fragmentIterator.next();
                if (fragment.getType() == TextDiffTypeEnum.INSERT) {
                  // Inserted fragments take their side-2 range (new text) and deleted ones their
                  // side-1 range (old text); because the jshint line starts at offset 0, these
                  // offsets apply directly to the editor document.
                  insertRanges.add(fragment.getRange(FragmentSide.SIDE2));
                }
                else if (fragment.getType() == TextDiffTypeEnum.DELETED) {
                  deleteRanges.add(fragment.getRange(FragmentSide.SIDE1));
                }
              }
            }
          }
        }
        return new Diff(deleteRanges, insertRanges);
      }
      else {
        return new Diff(Collections.<TextRange>emptyList(), Collections.<TextRange>emptyList());
      }
    }

    // True when the fragment covers exactly the first line on both sides
    private static boolean isFirstLineFragment(@NotNull LineFragment lineFragment) {
      return lineFragment.getStartingLine1() == 0 &&
             lineFragment.getEndLine1() == 1 &&
             lineFragment.getStartingLine2() == 0 &&
             lineFragment.getEndLine2() == 1;
    }
  }
}
