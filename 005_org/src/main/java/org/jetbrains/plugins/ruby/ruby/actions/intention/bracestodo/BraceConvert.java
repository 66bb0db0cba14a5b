/*
 * Shared logic for intentions that rewrite a Ruby block between brace form and do-end form.
 * available() locates the block at the caret, either as an ancestor of the caret element or as the
 * block of an enclosing block call. It enables the intention only for a brace or do block that
 * starts on the caret's line, in a single-language file. replaceBlock() finds the block the same
 * way, asks the subclass's buildBlockText() for the new source, parses it and swaps it into the
 * tree. Subclasses pass the block class they convert from to both calls, so lookup and conversion
 * always agree on the source form.
 */
package org.jetbrains.plugins.ruby.ruby.actions.intention.bracestodo;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.actions.intention.RubyIntentionUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBraceCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RDoCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.controlStructures.RLambda;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public abstract class BraceConvert {
  protected void replaceBlock(@NotNull final Project project,
                              final Editor editor,
                              final PsiFile file,
                              final Class<? extends RCodeBlock> blockClass) {
    // Finds the nearest ancestor of the requested block kind around the caret. This is null when
    // the caret sits on the call part, such as the receiver or method name before the block.
    final RCodeBlock block = PsiTreeUtil.getParentOfType(file.findElementAt(editor.getCaretModel().getOffset()), blockClass);
    RCodeBlock realBlock = block;
    if (realBlock == null) {
      // Fallback for a caret outside the block itself: the enclosing block call's block is used,
      // but only if it is of the requested kind.
      final RBlockCall blockCall = PsiTreeUtil.getParentOfType(file.findElementAt(editor.getCaretModel().getOffset()), RBlockCall.class);
      if (blockCall != null && blockClass.isInstance(blockCall.getBlock())) {
        realBlock = blockCall.getBlock();
      }
    }
    if (realBlock != null) {
      final String replacement = buildBlockText(realBlock);
      final PsiElement parent = realBlock.getParent();
      // A block inside a lambda has no call to adjust, so it is reparsed at the Ruby 1.9 level.
      if (parent instanceof RLambda) {
        realBlock.replace(RubyElementFactory.createCodeBlockFromText(project, replacement, LanguageLevel.RUBY19));
      }
      else {
        // Any parent other than a lambda is treated as a block call, and its call supplies the
        // language level for parsing.
        final RPossibleCall possibleCall = ((RBlockCall) parent).getCall();
        final LanguageLevel languageLevel = possibleCall.getLanguageLevel();
        // when converting to do-end, the call's arguments are wrapped in parentheses first
        if (blockClass == RDoCodeBlock.class && possibleCall instanceof RCall) {
          // Example: `foo bar { ... }` becomes `foo(bar) do ... end`. In Ruby a do-end block binds
          // to the outermost call, so parenthesising the arguments keeps the block attached to the
          // same call.
          possibleCall.replace((RCall)RubyElementFactory
            .createExpressionFromText(project, ((RCall)possibleCall).getPsiCommand().getText() +
                                               "(" +
                                               ((RCall)possibleCall).getCallArguments().getText() +
                                               ")",
                                      languageLevel));
        }
        realBlock.replace(RubyElementFactory.createCodeBlockFromText(project, replacement, languageLevel));
      }
    }
  }

  protected static boolean available(final Editor editor, final PsiFile file, final Class<? extends RCodeBlock> blockClass) {
    if (RubyIntentionUtil.isAvailable(file)) {
      final PsiElement myFileElementAtCaret = file.findElementAt(editor.getCaretModel().getOffset());

      PsiElement codeBlock = PsiTreeUtil.getParentOfType(myFileElementAtCaret, blockClass);
      if (codeBlock == null) {
        final RBlockCall blockCall = PsiTreeUtil.getParentOfType(myFileElementAtCaret, RBlockCall.class);
        if (blockCall != null && blockClass.isInstance(blockCall.getBlock())) {
          codeBlock = blockCall.getBlock();
        }
      }

      // The null check on the caret element comes before the other tests. canConvert() rejects a
      // null block, which keeps getTextOffset() from being reached on null. The line test requires
      // the block's start to share a line with the caret.
      return myFileElementAtCaret != null &&
             canConvert(codeBlock) &&
             editor.getDocument().getLineNumber(codeBlock.getTextOffset()) == editor.getDocument().getLineNumber(
               myFileElementAtCaret.getTextOffset()) &&
             file.getViewProvider().getLanguages().size() == 1;
    }

    return false;
  }

  /**
   * Returns false for null as well as for any other block type.
   */
  protected static boolean canConvert(PsiElement element) {
    return element instanceof RBraceCodeBlock || element instanceof RDoCodeBlock;
  }

  /**
   * Must return parseable source for the opposite block form, including any |params|, given a
   * block of the class the subclass passed to replaceBlock().
   */
  protected abstract String buildBlockText(@NotNull RCodeBlock codeBlock);
}
