package org.jetbrains.plugins.ruby.templates;

import com.intellij.lang.Language;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.containers.hash.HashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.RCompoundStatementImpl;

/**
 * Facade over all registered {@link TemplateIntegration} extensions
 * of specific template systems (Haml/Slim/etc).
 */
public final class TemplateIntegrationUtils {
  /**
   * Template languages known to integrations.
   */
  public enum TemplateLang {
    HAML, SLIM;
  }

  /**
   * Every method below walks the integrations in the order this extension point returns them.
   * Where a method stops at the first match, that order decides which integration wins.
   */
  @NonNls private static final ExtensionPointName<TemplateIntegration> integrationExtensionPoint = ExtensionPointName.create("org.jetbrains.plugins.ruby.templates.integration");

  private TemplateIntegrationUtils() {
  }

  /**
   * Given types come first, then each integration's types; duplicates are passed through to
   * TokenSet.create as they are. The result is a snapshot, so integrations registered after this
   * call are not included.
   */
  public static TokenSet computeOuterElements(final IElementType... outerElements) {
    final List<IElementType> result = new ArrayList<IElementType>(Arrays.asList(outerElements));
    for (final TemplateIntegration integration : Extensions.getExtensions(integrationExtensionPoint)) {
      result.addAll(integration.getOuterElements());
    }

    return TokenSet.create(result.toArray(new IElementType[result.size()]));
  }

  public static TokenSet computeContinuationElements(final IElementType... continuationElements) {
    final List<IElementType> result = new ArrayList<IElementType>(Arrays.asList(continuationElements));
    for (final TemplateIntegration integration : Extensions.getExtensions(integrationExtensionPoint)) {
      result.addAll(integration.getContinuationElements());
    }

    return TokenSet.create(result.toArray(new IElementType[result.size()]));
  }

  /**
   * No base tokens: with no integrations registered this is an empty set.
   */
  public static TokenSet getEndTokens() {
    final List<IElementType> result = new ArrayList<IElementType>();
    for (final TemplateIntegration integration : Extensions.getExtensions(integrationExtensionPoint)) {
      result.addAll(integration.getEndElements());
    }

    return TokenSet.create(result.toArray(new IElementType[result.size()]));
  }

  /**
   * @return {@code true} if one of integration implementations has this file as allowable.
   */
  public static boolean isTemplateFile(@Nullable final PsiFile file) {
    // A null file is never a template file, and integrations never see null here.
    if (file == null) return false;
    for (final TemplateIntegration integration : Extensions.getExtensions(integrationExtensionPoint)) {
      if (integration.isTemplateFile(file)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * @return {@code true} if one of integration implementations has this file type.
   */
  public static boolean isTemplateFile(@Nullable final FileType fileType) {
    if (fileType == null) return false;
    for (final TemplateIntegration integration : Extensions.getExtensions(integrationExtensionPoint)) {
      if (integration.getFileType().equals(fileType)) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return the PsiElement which creates after insert code to create statement, or {@code null} 
   *         if there is no integration implementation available for this file.
   */
  @Nullable
  public static PsiElement addRubyStatement(@NotNull final FileViewProvider file, @NotNull final RCompoundStatementImpl statement,
                                            @NotNull final PsiElement anchor, final boolean before) {
    // The first integration that accepts the file does the insert, even if it returns null. Later
    // integrations are not tried.
    for (final TemplateIntegration integration : Extensions.getExtensions(integrationExtensionPoint)) {
      if (integration.canModifyPsiInsert(file)) {
        return integration.addRubyStatement(file, statement, anchor, before);
      }
    }
    return null;
  }

  /**
   * @param lang that we'd like to have {@link FileType} for.
   * @return desired {@link FileType} for given {@link TemplateIntegrationUtils.TemplateLang},
   *         or {@code null} if there is no integration implementation available for this file type.
   */
  @Nullable
  public static FileType getFileType(@NotNull final TemplateLang lang) {
    // First non-null answer wins, so if two integrations support the same language, registration
    // order decides.
    for (final TemplateIntegration integration : Extensions.getExtensions(integrationExtensionPoint)) {
      final FileType fileType = integration.getFileType(lang);
      if (fileType != null) {
        return fileType;
      }
    }
    return null;
  }
  
  /**
   * @param psiElement is a call method argument.
   * @return true if any integration says hash arguments should not be inspected.
   */
  public static boolean shouldNotInspectHash(@Nullable final RAssocList psiElement) {
    // Null is passed on to every integration; each must handle it.
    for (final TemplateIntegration integration : Extensions.getExtensions(integrationExtensionPoint)) {
      if (integration.shouldNotInspectHash(psiElement)) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return {@link FileType} array for all registered implementations of template integration 
   *         and for all given additional types.
   */
  public static FileType[] allKnownFileTypes(final FileType... otherTypes) {
    // The set drops duplicates, so the array has each type once, in no defined order. With no
    // arguments and no integrations it is empty.
    final Set<FileType> allFileTypes = new HashSet<FileType>();
    allFileTypes.addAll(Arrays.asList(otherTypes));
    for (final TemplateIntegration integration : Extensions.getExtensions(integrationExtensionPoint)) {
      allFileTypes.add(integration.getFileType());
    }
    return allFileTypes.toArray(new FileType[allFileTypes.size()]);
  }

  @Nullable
  public static TemplateLang getTemplateLanguageByExtension(@Nullable final String extension) {
    if (extension == null) {
      return null;
    }
    for (final TemplateIntegration integration : Extensions.getExtensions(integrationExtensionPoint)) {
      // Exact, case-sensitive comparison with the integration's default extension.
      if (extension.equals(integration.getFileType().getDefaultExtension())) {
        return integration.getTemplateLanguage();
      }
    }
    return null;
  }

  @Nullable
  public static TemplateLang getTemplateLanguageByName(@Nullable final String name) {
    if (name == null) {
      return null;
    }
    for (final TemplateIntegration integration : Extensions.getExtensions(integrationExtensionPoint)) {
      // Suffix match on the whole name. If an integration's default extension is "haml", then
      // "show.html.haml" maps to its language.
      if (name.endsWith(integration.getFileType().getDefaultExtension())) {
        return integration.getTemplateLanguage();
      }
    }
    return null;
  }

  @Nullable
  public static TemplateLang getTemplateLanguage(@Nullable final Language language) {
    if (language == null) {
      return null;
    }
    for (final TemplateIntegration integration : Extensions.getExtensions(integrationExtensionPoint)) {
      if (language.equals(integration.getLanguage())) {
        return integration.getTemplateLanguage();
      }
    }
    return null;
  }

  /**
   * @return whether or not mark-up of this element may be wrapped to use 'I18n.t()'.
   */
  public static boolean canApplyI18n(@Nullable final PsiElement psiElement) {
    // Null is rejected here, so integrations only ever see a non-null element.
    if (psiElement == null) {
      return false;
    }
    for (final TemplateIntegration integration : Extensions.getExtensions(integrationExtensionPoint)) {
      if (integration.canApplyI18n(psiElement)) {
        return true;
      }
    }
    return false;
  }
}
