/*
 * Keeps one element type instance per token text and per composite name in static maps, so that
 * types can be compared by identity across dialects. getType and getCompositeType create a type on
 * its first request under a lock, while findType and findCompositeType only look types up. For
 * each keyword class, a text-to-type map is built by reflection from the class's public static
 * token fields, merged with texts added through addTypeMap, and served to the lexer by
 * getTokenProvider, which builds the map on first use.
 */
package com.intellij.sql.util;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.util.Function;
import com.intellij.util.NullableFunction;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One shared element type per token text and per composite name. Token types are looked up by their
 * text ("SELECT", ","), composite types by their name ("SQL_SELECT_STATEMENT"). The keyword sets of
 * a dialect are the token fields of its keyword interfaces: initTypeMap reads them once per class and
 * keeps a text to type map for the lexer's keyword lookup.
 */
public class SqlTokenRegistry {
  /**
   * Keyed by exact text; readTokenFields depends on there being one instance per text when it
   * compares by identity.
   */
  private static final Map<String, SqlTokenType> ourTokens = new ConcurrentHashMap<>();
  private static final Map<String, IElementType> ourComposites = new ConcurrentHashMap<>();
  /**
   * One text-to-type map per keyword class; the maps are written by initTypeMap and addTypeMap and
   * read by getTokens and the token provider.
   */
  private static final Map<Class, Map<String, IElementType>> ourTypeMaps = new ConcurrentHashMap<>();

  private SqlTokenRegistry() {
  }

  /**
   * The token type for the given text. Words become keyword token types named by the word itself;
   * any other text (punctuation, operators) a plain token type named by the text.
   */
  @NotNull
  public static synchronized SqlTokenType getType(@NotNull String text) {
    // The get and the put run under the class lock, so two threads never create two types for the
    // same text. For example, SELECT becomes a keyword type, a comma a plain one, and 1st a plain
    // one, since a word cannot start with a digit.
    SqlTokenType type = ourTokens.get(text);
    if (type == null) {
      type = isWord(text) ? new SqlKeywordTokenType(text) : new SqlTokenType(text);
      ourTokens.put(text, type);
    }
    return type;
  }

  @Nullable
  public static IElementType findType(@Nullable String text) {
    if (text == null) return null;
    IElementType type = ourTokens.get(text);
    // Tries the exact text and then its upper case in the default locale, so select finds SELECT;
    // it never creates a type.
    return type != null ? type : ourTokens.get(text.toUpperCase());
  }

  @NotNull
  public static SqlCompositeElementType getCompositeType(@NotNull String name) {
    return getCompositeType(name, SqlCompositeElementType::new);
  }

  @SuppressWarnings("unchecked")
  @NotNull
  public static synchronized <T extends IElementType> T getCompositeType(@NotNull String name, @NotNull Function<String, ? extends T> factory) {
    // The factory runs only on the first request for a name. Later requests get the stored
    // instance through an unchecked cast, so a caller expecting a different subclass fails where
    // it uses the result.
    IElementType type = ourComposites.get(name);
    if (type == null) {
      type = factory.fun(name);
      ourComposites.put(name, type);
    }
    return (T)type;
  }

  @Nullable
  public static IElementType findCompositeType(@Nullable String name) {
    return name == null ? null : ourComposites.get(name);
  }

  /**
   * Builds the text to type map of the class from its token fields (inherited ones included); texts
   * in {@code excluded} are left out.
   */
  public static void initTypeMap(@NotNull Class tokensClass, @Nullable Set<String> excluded) {
    Map<String, IElementType> map = new HashMap<>();
    for (IElementType type : readTokenFields(tokensClass)) {
      String text = type.toString();
      if (excluded != null && excluded.contains(text)) continue;
      map.put(text, type);
    }
    Map<String, IElementType> old = ourTypeMaps.get(tokensClass);
    // Old entries are added last, so texts already in the map override the ones just read from the
    // fields. Excluded texts are dropped only from the fields, never from the old entries.
    if (old != null) map.putAll(old);
    ourTypeMaps.put(tokensClass, new ConcurrentHashMap<>(map));
  }

  /** Adds the types of the given texts to the map of the class. */
  public static void addTypeMap(@NotNull Class tokensClass, @NotNull Set<String> texts) {
    // If this runs before initTypeMap, getTokenProvider sees a map present and never reads the
    // class's fields; initTypeMap must run first for them to be included.
    Map<String, IElementType> map = ourTypeMaps.computeIfAbsent(tokensClass, c -> new ConcurrentHashMap<>());
    for (String text : texts) {
      map.put(text, getType(text));
    }
  }

  /** The keyword texts of the class: its own word tokens as registered by initTypeMap, or read from its fields. */
  @NotNull
  public static Set<String> getTokens(@NotNull Class tokensClass) {
    Map<String, IElementType> map = ourTypeMaps.get(tokensClass);
    Set<String> result = new LinkedHashSet<>();
    // Once a map exists, only its word texts are returned, in the map's iteration order rather
    // than field order.
    if (map != null) {
      for (String text : map.keySet()) {
        if (isWord(text)) result.add(text);
      }
      return result;
    }
    for (IElementType type : readTokenFields(tokensClass)) {
      String text = type.toString();
      if (isWord(text)) result.add(text);
    }
    return result;
  }

  @NotNull
  public static TokenSet getTokenSet(@NotNull Class tokensClass) {
    // This always reads the fields and ignores texts added to the class's map.
    Set<IElementType> types = readTokenFields(tokensClass);
    return TokenSet.create(types.toArray(new IElementType[0]));
  }

  /** Looks a word up, ignoring case, among the keywords of the class; null when it is no keyword there. */
  @NotNull
  public static NullableFunction<String, IElementType> getTokenProvider(@NotNull final Class tokensClass) {
    return new NullableFunction<String, IElementType>() {
      @Override
      public IElementType fun(String text) {
        Map<String, IElementType> map = ourTypeMaps.get(tokensClass);
        // The map is built on first lookup. The exact text is tried first and then its upper case,
        // and null is the answer for anything that is not a keyword of the class.
        if (map == null) {
          initTypeMap(tokensClass, null);
          map = ourTypeMaps.get(tokensClass);
        }
        IElementType type = map.get(text);
        return type != null ? type : map.get(text.toUpperCase());
      }
    };
  }

  private static Set<IElementType> readTokenFields(Class tokensClass) {
    Set<IElementType> result = new LinkedHashSet<>();
    // getFields lists public fields, inherited ones included. Only static fields typed as element
    // types count, and only when the value is the registered SqlTokenType for its own text, so
    // composite types are skipped; the set drops a type named by several fields.
    for (Field field : tokensClass.getFields()) {
      if (!Modifier.isStatic(field.getModifiers()) || !IElementType.class.isAssignableFrom(field.getType())) continue;
      try {
        Object value = field.get(null);
        if (value instanceof SqlTokenType && ourTokens.get(value.toString()) == value) {
          result.add((IElementType)value);
        }
      }
      catch (IllegalAccessException ignored) {
      }
    }
    return result.isEmpty() ? Collections.emptySet() : result;
  }

  private static boolean isWord(String text) {
    // A word starts with a letter or underscore and goes on with letters, digits, _, $ or #: a_1$
    // is a word, while 1a and <> are not. An empty text is not a word.
    if (text.isEmpty() || !(Character.isLetter(text.charAt(0)) || text.charAt(0) == '_')) return false;
    for (int i = 1; i < text.length(); i++) {
      char c = text.charAt(i);
      if (!(Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#')) return false;
    }
    return true;
  }
}
