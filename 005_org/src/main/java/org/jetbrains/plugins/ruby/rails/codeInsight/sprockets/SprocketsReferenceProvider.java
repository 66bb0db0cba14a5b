/*
 * Creates one SprocketReference for each directive line found in comments of stylesheet and script
 * files. A file counts as such when any view extension of its name is supported.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.sprockets;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.hash.HashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.nameConventions.ViewsConventions;

public class SprocketsReferenceProvider extends PsiReferenceProvider {
  /**
   * Extensions of files whose comments are scanned for Sprockets directives.
   */
  private final static Set<String> supportedExtensions = new HashSet<String>();
  static {
    supportedExtensions.addAll(Arrays.asList("css", "sass", "scss", "less", "js", "coffee"));
  }


  @NotNull
  public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext processingContext) {
    if (isApplicable(element)) {
      List<PsiReference> result = new ArrayList<PsiReference>();
      int offset = 0;
      // offset tracks where each line begins in the comment text by adding the raw line length
      // plus the "\n" that the split removed, so reference ranges stay relative to the whole
      // comment.
      for (String rawLine : element.getText().split("\n")) {
        // "IntellijIdeaRulezzz " is the marker that completion inserts into the copied text.
        // Cutting the line before it lets a half-typed directive still match. A marker at index 0
        // is not cut.
        final int idx = rawLine.indexOf("IntellijIdeaRulezzz ");
        String line = idx > 0 ? rawLine.substring(0, idx) : rawLine;
        Matcher matcher = SprocketsConstants.SPROCKET_COMMENT.matcher(line);
        if (matcher.matches()) {
          // If the element is not in a Rails application, the scan stops at the first directive
          // line, so no references are returned.
          if (RailsApp.fromPsiElement(element) != null) {
            result.add(SprocketReference.create(element, matcher, offset));
          } else {
            break;
          }
        }
        offset += rawLine.length() + 1;
      }
      return result.isEmpty() ? PsiReference.EMPTY_ARRAY : result.toArray(new PsiReference[result.size()]);
    }
    return PsiReference.EMPTY_ARRAY;
  }

  public static boolean isApplicable(@NotNull PsiElement element) {
    for (String extension : ViewsConventions.getViewExtensions(element.getContainingFile().getName())) {
      if (supportedExtensions.contains(extension)) return true;
    }
    return false;

  }
}
