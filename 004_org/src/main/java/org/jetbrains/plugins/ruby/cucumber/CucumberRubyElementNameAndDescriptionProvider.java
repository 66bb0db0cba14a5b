/*
 * Supplies how Cucumber step definitions appear in Ruby documentation and lookups: a shortened
 * source preview, a location line and a type label. Each public method first checks
 * CucumberUtil.isCucumberStepDefinition and, for other elements, returns null or leaves the
 * builder untouched so other providers can answer. The location line relies on
 * calcRelativePathToFile to shorten paths under the project base directory.
 */
package org.jetbrains.plugins.ruby.cucumber;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.cucumber.CucumberBundle;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.RubyElementNameAndDescriptionProvider;
import org.jetbrains.plugins.ruby.ruby.lang.documentation.RubyDocumentationMarkupUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class CucumberRubyElementNameAndDescriptionProvider implements RubyElementNameAndDescriptionProvider {
  @Nullable
  public String getPresentableName(final PsiElement element) {
    if (CucumberUtil.isCucumberStepDefinition(element) && element instanceof RBlockCall) {
      final RBlockCall block = (RBlockCall) element;
      final StringBuilder buff = new StringBuilder();
      buff.append(block.getCall().getText());
      buff.append(" do");
      //Block variables
      final RBlockVariables vars = block.getBlock().getBlockVariables();
      // With no block variables no pipes are written; an empty variable list still writes " ||".
      if (vars != null) {
        buff.append(" |");
        boolean first = true;
        for (final RIdentifier variable : vars.getVariables()) {
          if (!first) {
            buff.append(", ");
          }
          buff.append(variable.getText());
          first = false;
        }
        buff.append("|");
      }

      //Method body substitution
      buff.append("\n  (...)\nend");

      return buff.toString();
    }

    return null;
  }

  public void appendVisibilityAndLocation(final PsiElement targetElement,
                                          final StringBuilder builder,
                                          final boolean useHtmlLayout) {
    if (CucumberUtil.isCucumberStepDefinition(targetElement)) {
      final String space = useHtmlLayout ? "&nbsp;" : " ";
      final VirtualFile vFile = targetElement.getContainingFile().getVirtualFile();
      assert vFile != null;

      final String newLine = useHtmlLayout ? "<br>" : "\n";
      // The separator goes in only after earlier text, so the location never starts with a blank
      // line.
      if (builder.length() != 0) {
        builder.append(newLine);
      }
      builder.append(RBundle.message("in")).append(space);
      
      final String filePath = calcRelativePathToFile(vFile, targetElement.getProject());
      if (useHtmlLayout) {
        RubyDocumentationMarkupUtil.appendCode(builder, filePath);
      } else {
        builder.append(filePath);
      }
    }
  }

  @Nullable
  @Override
  public String getType(@NotNull final PsiElement psiElement) {
    if (CucumberUtil.isCucumberStepDefinition(psiElement)) {
      return CucumberBundle.message("cucumber.step");
    }

    return null;
  }

  /**
   * Replaces the project base directory prefix with "..."; e.g. base /work/app and file
   * /work/app/features/step_definitions/a_steps.rb give .../features/step_definitions/a_steps.rb.
   * A null project or base directory, or a path outside it, keeps the full presentable path.
   */
  private static String calcRelativePathToFile(@NotNull final VirtualFile vFile,
                                               @Nullable final Project project) {
    String filePath = vFile.getPresentableUrl();
    if (project == null) {
      return filePath;
    }
    final VirtualFile baseDir = project.getBaseDir();
    if (baseDir != null) {
      final String baseDirPath = baseDir.getPresentableUrl();
      if (filePath.startsWith(baseDirPath)) {
        filePath = "..." + filePath.substring(baseDirPath.length());
      } 
    }
    return filePath;
  }
}
