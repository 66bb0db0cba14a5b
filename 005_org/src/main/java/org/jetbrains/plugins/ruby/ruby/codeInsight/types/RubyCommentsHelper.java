/*
 * Derives Ruby type information from doc comments: a YARD @param or @return tag is preferred, and
 * an informal "=> Type" or "-> Type" arrow is the fallback for return types. Arrow text is cut
 * down to a single bare name, which is stripped of article-like prefixes and lowercased. The name
 * is then resolved lazily to a class or module by createTypeFromName when a project is available.
 * Capitalized or qualified names are looked up directly, while lowercase names go through
 * primitive types and then a case-insensitive scan of the class/module name index.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.search.GlobalSearchScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDParamTag;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDParser;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDReturnTag;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDTag;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RTypeComputable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RubyFQNTypeComputable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyClassModuleNameIndex;

public class RubyCommentsHelper {

  private RubyCommentsHelper() {
  }

  @Nullable
  public static RTypeComputable extractYARDParameterTypeAnnotationFromComment(@Nullable String comment, String paramName) {
    if (comment != null) {
      for (YARDTag tag : YARDParser.parse(comment)) {
        if (tag instanceof YARDParamTag) {
          if (paramName.equals(((YARDParamTag) tag).getName())) {
            return ((YARDParamTag) tag).getType();
          }
        }
      }
    }
    return null;
  }

  @Nullable
  public static RTypeComputable extractYARDReturnTypeAnnotationFromComment(String comment) {
    for (YARDTag tag : YARDParser.parse(comment)) {
      if (tag instanceof YARDReturnTag) {
        return ((YARDReturnTag) tag).getType();
      }
    }
    return null;
  }

  @Nullable
  public static RTypeComputable extractReturnTypeFromComment(final String comment) {
    RTypeComputable typeComputable = extractYARDReturnTypeAnnotationFromComment(comment);
    if (typeComputable != null) {
      return typeComputable;
    }

    String className = extractArrowTypeName(comment);
    return className == null ? null : extractReturnTypeFromTypeName(className);
  }

  /**
   * Resolution is deferred until getType is called with a project, and an unresolvable name yields
   * REmptyType rather than null.
   */
  public static RTypeComputable extractReturnTypeFromTypeName(@NotNull final String typeName) {
    return new RubyFQNTypeComputable(typeName) {
      @Override
      @NotNull
      public RType getType(Project project) {
        RType type = createTypeFromName(project, typeName);
        if (type == null) type = REmptyType.INSTANCE;
        return type;
      }
    };
  }

  @Nullable
  private static String extractArrowTypeName(String comment) {
    // Each pass searches from just after the previously rejected arrow, so an arrow inside "<=>"
    // or "<->" is skipped and scanning continues.
    int lastDartPos = -1;
    // skip arrows that are part of "<=>" or "<->"
    do {
      int firstPos = comment.indexOf("=>", lastDartPos + 1);
      int secondPos = comment.indexOf("->", lastDartPos + 1);
      // indexOf gives -1 for a missing arrow, so the min picks the earlier arrow only when both
      // exist; otherwise max picks whichever one was found.
      lastDartPos = Math.min(firstPos, secondPos);
      if (lastDartPos == -1) {
        lastDartPos = Math.max(firstPos, secondPos);
      }
      if (lastDartPos == -1) return null;

      // An arrow at index 0 has nothing before it and is accepted as is.
      if (lastDartPos == 0 || comment.charAt(lastDartPos - 1) != '<') break;
    }
    while (true);

    // Only the rest of the arrow's line is used. Any comma or inner space, or text that does not
    // start with a letter, means it is not a single type name. Example: "-> an_Array" becomes
    // "an_Array", then "Array" after the "an" prefix is removed, then "array".
    String returnTypeRest = comment.substring(lastDartPos + 2);
    int newlinePos = returnTypeRest.indexOf('\n');
    if (newlinePos != -1) {
      returnTypeRest = returnTypeRest.substring(0, newlinePos);
    }

    if (returnTypeRest.indexOf(',') != -1) return null;

    String returnType = returnTypeRest.trim();
    if (returnType.indexOf(' ') != -1) return null;
    if (returnType.length() == 0 || !Character.isLetter(returnType.charAt(0))) return null;

    returnType = checkPrefix(returnType, "a");
    returnType = checkPrefix(returnType, "an");
    returnType = checkPrefix(returnType, "new");
    returnType = checkPrefix(returnType, "other");
    returnType = returnType.toLowerCase();

    if (returnType.endsWith("_result")) {
      returnType = returnType.substring(0, returnType.length() - "_result".length());
    }

    if ("hsh".equals(returnType)) returnType = "hash";
    if ("value".equals(returnType)) returnType = "object";
    if ("key".equals(returnType)) returnType = "object";

    return returnType;
  }

  /**
   * Capitalized names or names with the symbol delimiter are looked up as written. Other names try
   * primitive types first, then fall back to a case-insensitive index scan; null means nothing
   * matched.
   */
  @Nullable
  public static RType createTypeFromName(final Project project, String className) {
    final Symbol clazz;
    if (StringUtil.isCapitalized(className) || className.contains(SymbolUtil.SYMBOL_DELIMITER)) {
      clazz = SymbolUtil.findClassOrModule(project, className);
      if (clazz == null) return null;
    } else {
      RType bestType = RTypeFactory.createTypeForPrimitiveTypes(project, className);
      if (bestType != null) return bestType;

      className = className.toLowerCase();
      String fqn = null;
      GlobalSearchScope scope = GlobalSearchScope.allScope(project);
      // An exact case-insensitive match with a top-level definition ends the scan. Otherwise the
      // shortest top-level name starting with className is kept, with later names winning ties.
      // Example: for "fo" with "FooBar" and "Foo" indexed, "Foo" is kept.
      for (String combined : RubyClassModuleNameIndex.findAllNames(project)) {
        if (combined == null) continue;
        String loCombined = combined.toLowerCase();
        if (loCombined.equals(className)) {
          if (!hasTopLevelDefinition(project, combined, scope)) continue;
          fqn = combined;
          break;
        } else if (loCombined.startsWith(className) &&
          (fqn == null || fqn.length() >= combined.length()) &&
          hasTopLevelDefinition(project, combined, scope)) {
          fqn = combined;
        }
      }

      clazz = fqn != null ? SymbolUtil.findClassOrModule(project, fqn) : null;
      if (clazz == null) return null;
    }

    return RTypeFactory.createTypeBySymbol(clazz, Context.INSTANCE);
  }

  /**
   * True if any index entry for name is a top-level container; nested definitions alone do not
   * qualify.
   */
  private static boolean hasTopLevelDefinition(Project project, String name, GlobalSearchScope scope) {
    for (RContainer cont : RubyClassModuleNameIndex.find(project, name, scope)) {
      if (RContainerUtil.isTopLevel(cont)) return true;
    }
    return false;
  }

  /**
   * Strips prefix when it is followed by an uppercase letter ("aString" becomes "String") or by an
   * underscore ("new_hash" becomes "hash"); "array" is left alone because 'r' is not uppercase.
   */
  private static String checkPrefix(@NotNull final String returnType, @NotNull final String prefix) {
    if (returnType.startsWith(prefix) &&
      returnType.length() > prefix.length() &&
      Character.isUpperCase(returnType.charAt(prefix.length()))) {
      return returnType.substring(prefix.length());
    }

    if (returnType.startsWith(prefix + '_')) {
      return returnType.substring(prefix.length() + 1);
    }

    return returnType;
  }

}
