/*
 * Extends word selection in ERb files so that a Ruby element whose ends lie in injection tags can
 * grow to cover those tags whole. canSelect limits this to Ruby elements whose file uses an ERb
 * view provider. select maps each end of the element to the injection tag around it in the RHTML
 * tree, then offers the span from the first tag's start to the second tag's end.
 */
package org.jetbrains.plugins.ruby.erb.codeInsight;

import com.intellij.codeInsight.editorActions.ExtendWordSelectionHandler;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.erb.ERbFileViewProvider;
import org.jetbrains.plugins.ruby.erb.ERbLanguage;
import org.jetbrains.plugins.ruby.erb.psi.ERbRubyInjectionTag;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;

public class ERbWordSelectionHandler implements ExtendWordSelectionHandler {
  public boolean canSelect(final PsiElement e) {
    return e.getLanguage() instanceof RubyLanguage && e.getContainingFile().getViewProvider() instanceof ERbFileViewProvider;
  }

  public List<TextRange> select(final PsiElement e, final CharSequence editorText, final int cursorOffset, final Editor editor) {
    // The parent's range is the upper bound for the range offered below.
    final TextRange parentRange = e.getParent().getTextRange();
    final FileViewProvider vProvider = e.getContainingFile().getViewProvider();

    final List<TextRange> result = new ArrayList<TextRange>();
    if (vProvider instanceof ERbFileViewProvider) {
      final ERbRubyInjectionTag startTag = findInjectionTagAt(vProvider, e.getTextRange().getStartOffset());
      // The end offset is exclusive, so the lookup happens at the character just after the
      // element.
      final ERbRubyInjectionTag endTag = findInjectionTagAt(vProvider, e.getTextRange().getEndOffset());
      if (startTag != null && endTag != null) {
        final TextRange range = new TextRange(startTag.getTextRange().getStartOffset(), endTag.getTextRange().getEndOffset());
        // The span is offered only when it lies within the parent's range; otherwise the list
        // stays empty and no extra step is added.
        if (parentRange.contains(range)) {
          result.add(range);
        }
      }
    }
    return result;
  }
  
  @Nullable
  private static ERbRubyInjectionTag findInjectionTagAt(final FileViewProvider vProvider, final int offset) {
    final PsiElement elem = vProvider.findElementAt(offset, ERbLanguage.RHTML);    
    // Passing false lets an element that is itself an injection tag be returned; a null element
    // gives null.
    return PsiTreeUtil.getParentOfType(elem, ERbRubyInjectionTag.class, false);
  }
}
