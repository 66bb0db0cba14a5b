/*
 * Makes live templates available at any offset inside a Slim file, since the offset is ignored.
 * The context has a fixed internal id and a display name read from the bundle, and template text
 * is colored by the Slim syntax highlighter.
 */
package org.jetbrains.plugins.slim;

import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.slim.psi.SlimFile;

public final class SlimLiveTemplateContextType extends TemplateContextType {
  @NonNls
  private static final String CONTEXT_NAME = "Slim";

  public SlimLiveTemplateContextType() {
    super(CONTEXT_NAME, SlimBundle.message("live.templates.context.slim.name"));
  }

  @Override
  public boolean isInContext(@NotNull PsiFile file, int offset) {
    return file instanceof SlimFile;
  }

  @Override
  public SyntaxHighlighter createHighlighter() {
    return new SlimSyntaxHighlighter();
  }
}
