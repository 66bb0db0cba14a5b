/*
 * Maps attribute accessor names to the instance variables of a field holder. resolve turns a name
 * into @name and collects every matching field declaration. getVariants goes the other way,
 * offering each instance variable once, with the '@' removed, for completion. Both walk
 * holder.getFieldsDeclarations and share one test for which fields count.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve;

import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RFieldHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;

/**
 * The fields behind attribute accessors ({@code attr_reader :name} reads {@code @name}): the instance variables a
 * field holder (class, module, file) assigns, by name without the '@'.
 */
public class RAttrFieldUtil {
  private static final String INSTANCE_PREFIX = "@";

  private RAttrFieldUtil() {
  }

  /**
   * The declarations of the instance variable {@code @name} in holder (the assignments to it, in order). Class
   * variables ({@code @@name}) are no accessor's fields and are left out.
   */
  @NotNull
  public static List<PsiElement> resolve(@NotNull final RFieldHolder holder, @Nullable final String name,
                                         @NotNull final Context context, @Nullable final PsiElement invocationPoint) {
    final List<PsiElement> result = new ArrayList<PsiElement>();
    // A null or empty name matches nothing, so an empty list is returned at once.
    if (name == null || name.length() == 0) {
      return result;
    }
    // Accepts the name with or without the '@': both name and @name look for @name.
    final String fieldName = name.startsWith(INSTANCE_PREFIX) ? name : INSTANCE_PREFIX + name;
    for (RField field : holder.getFieldsDeclarations()) {
      // Every matching declaration is kept, so a variable assigned twice gives two results.
      if (isAccessorField(field) && fieldName.equals(field.getName())) {
        result.add(field);
      }
    }
    return result;
  }

  /** Lookup items for the instance variables of holder, one per name, named without the '@'. */
  @NotNull
  public static Object[] getVariants(@NotNull final RFieldHolder holder, @NotNull final Context context) {
    // The LinkedHashMap keeps the first declaration of each name, in declaration order, and drops
    // later ones: @a, @b, @a gives items a and b, with a bound to the first field.
    final Map<String, Object> items = new LinkedHashMap<String, Object>();
    for (RField field : holder.getFieldsDeclarations()) {
      final String name = field.getName();
      if (!isAccessorField(field) || name == null || !name.startsWith(INSTANCE_PREFIX)) {
        continue;
      }
      final String bare = name.substring(INSTANCE_PREFIX.length());
      // A field named just '@' would give an empty name and is skipped.
      if (bare.length() > 0 && !items.containsKey(bare)) {
        items.put(bare, LookupElementBuilder.create(field, bare));
      }
    }
    return items.values().toArray();
  }

  private static boolean isAccessorField(final RField field) {
    // The second test rejects class variables even when they are also instances of
    // RInstanceVariable.
    return field instanceof RInstanceVariable && !(field instanceof RClassVariable);
  }
}
