/*
 * Picks the Ruby syntax highlighter for a file by its language level, reusing two instances built
 * once, one for Ruby 1.8 and one for 1.9.
 */
package org.jetbrains.plugins.ruby.ruby.lang.highlighter;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubySyntaxHighlighterFactory extends SyntaxHighlighterFactory {
  private final RubySyntaxHighlighter ruby18Highlighter;
  private final RubySyntaxHighlighter ruby19Highlighter;

  public RubySyntaxHighlighterFactory() {
    ruby18Highlighter = new RubySyntaxHighlighter(LanguageLevel.RUBY18);
    ruby19Highlighter = new RubySyntaxHighlighter(LanguageLevel.RUBY19);
  }

  @NotNull
  public SyntaxHighlighter getSyntaxHighlighter(Project project, final VirtualFile virtualFile) {
    final LanguageLevel languageLevel = RubyLanguageLevelPusher.getLanguageLevelByFile(project, virtualFile);

    final RubySyntaxHighlighter result;
    // A null level falls back to the 1.8 highlighter; any level other than RUBY18 gets the 1.9
    // highlighter.
    if (languageLevel == LanguageLevel.RUBY18 || languageLevel == null) {
      result = ruby18Highlighter;
    } else {
      result = ruby19Highlighter;
    }

    return result;
  }
}
