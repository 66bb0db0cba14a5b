package org.bralarex;

import com.intellij.codeInspection.SuppressionUtil;
import com.intellij.lang.javascript.psi.JSEmbeddedContent;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSInheritedLanguagesHelper;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSSuppressionHolder;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.NullableComputable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CoffeeScriptUtil {
  @NonNls
  public static final Pattern SUPPRESS_IN_LINE_COMMENT_PATTERN = Pattern.compile("#\\s*noinspection\\s+([a-zA-Z_0-9.-]+(\\s*,\\s*[a-zA-Z_0-9.-]+)*)\\s*\\w*");

  private static boolean isSuppressedByComment(@NotNull final PsiElement element, final String toolId) {
    return ApplicationManager.getApplication().runReadAction(new NullableComputable<PsiElement>() {
      public PsiElement compute() {
        return SuppressionUtil.getStatementToolSuppressedIn(element, toolId, JSSuppressionHolder.class,
                                                            SUPPRESS_IN_LINE_COMMENT_PATTERN);
      }
    }) != null;
  }

  /**
   * Elements outside any file or embedded script, or whose container is not CoffeeScript, count as
   * suppressed, so the inspection stays silent there; only CoffeeScript content goes on to the
   * comment check.
   */
  public static boolean isInspectionSuppressedFor(@NotNull PsiElement element, final String ID) {
    boolean isSuppressed = false;

    PsiElement container = PsiTreeUtil.getNonStrictParentOfType(element, PsiFile.class, JSEmbeddedContent.class);
    if (container == null) {
      isSuppressed = true;
    } else if (container.getLanguage() != CoffeeScriptLanguage.INSTANCE) {
      isSuppressed = true;
    }

    if (!isSuppressed) {
      isSuppressed = isSuppressedByComment(element, ID);
    }

    return isSuppressed;
  }

  @Nullable
  public static PsiElement getContainer(@Nullable PsiElement element) {
    // The search is non-strict, so a file or embedded-content element passed in is returned as
    // itself.
    return element != null ? PsiTreeUtil.getNonStrictParentOfType(element, PsiFile.class, JSEmbeddedContent.class) : null;
  }

  public static boolean isCoffeeScriptContent(@NotNull PsiElement element) {
    return JSInheritedLanguagesHelper.getLanguage(element) == CoffeeScriptLanguage.INSTANCE;
  }

  public static boolean isShortThisProperty(@NotNull PsiElement element) {
    if (isCoffeeScriptContent(element) && element.getParent() instanceof JSReferenceExpression) {
      JSExpression qualifier = ((JSReferenceExpression)element.getParent()).getQualifier();

      return qualifier != null && qualifier.getText().equals("@");
    }

    return false;
  }
}
