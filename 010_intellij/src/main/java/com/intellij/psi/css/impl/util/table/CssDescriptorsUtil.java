/*
 * Static helpers that pick one descriptor provider for a PSI context and forward property lookups
 * to it, plus name normalization for hack-prefixed properties. Every lookup goes through
 * findDescriptorProvider, so one provider choice rule applies everywhere.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssPropertyDescriptor;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Finds the descriptor provider for a context and asks it about properties. */
public class CssDescriptorsUtil {
  /**
   * Only static members; never instantiated.
   */
  private CssDescriptorsUtil() {
  }

  /** The first registered provider that claims the context; a provider of plain CSS when none does. */
  @Nullable
  public static CssElementDescriptorProvider findDescriptorProvider(@Nullable PsiElement context) {
    // Remembers the first classic CSS provider seen, which is used only when no other provider
    // claims the context.
    CssElementDescriptorProvider classic = null;
    for (CssElementDescriptorProvider provider : CssElementDescriptorProvider.EP_NAME.getExtensions()) {
      if (provider.providesClassicCss()) {
        if (classic == null) classic = provider;
        // Classic providers are not asked isMyContext. The plain CSS provider returns true for any
        // context, so asking it first would hide every provider registered after it.
        continue;
      }
      if (provider.isMyContext(context)) return provider;
    }
    // Null only when no registered provider is classic and none claims the context.
    return classic;
  }

  @Nullable
  public static CssPropertyDescriptor getPropertyDescriptor(@NotNull String propertyName, @Nullable PsiElement context) {
    final CssElementDescriptorProvider provider = findDescriptorProvider(context);
    // Null when no provider is found, or when the provider returns none for this name.
    return provider != null ? provider.getPropertyDescriptor(propertyName, context) : null;
  }

  @NotNull
  public static String[] getPropertyNamesAsArray(@Nullable PsiElement context) {
    final CssElementDescriptorProvider provider = findDescriptorProvider(context);
    // An empty array rather than null when there is no provider.
    return provider != null ? provider.getPropertyNames(context) : new String[0];
  }

  /** A property name starting with a hack character ('*' or '_') before a letter. */
  public static boolean isHackPropertyName(@NotNull String propertyName) {
    // Example: "*zoom" and "_height" are hack names. "*", "_" and "_1x" are not, because the
    // second character must be a letter.
    return propertyName.length() > 1 && (propertyName.charAt(0) == '*' || propertyName.charAt(0) == '_') &&
           Character.isLetter(propertyName.charAt(1));
  }

  /** The lower-case name, without a hack character, for comparing declarations. */
  @NotNull
  public static String getCannonicalPropertyName(@NotNull CssDeclaration declaration) {
    final String name = declaration.getPropertyName().toLowerCase(Locale.US);
    // Lower-casing comes first, so "_Color" becomes "color". The hack check works either way,
    // since isLetter accepts both cases.
    return isHackPropertyName(name) ? name.substring(1) : name;
  }
}
