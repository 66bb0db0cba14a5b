/*
 * Loads a YAML keywords file into one GherkinKeywordList per language and, in the same pass,
 * collects every step keyword from all languages into one set. All state is filled in the
 * constructor. The query methods delegate to the list for the requested language, and an unknown
 * or null language falls back to an empty list, so lookups never return null.
 */
package org.jetbrains.plugins.ruby.cucumber.psi;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.intellij.psi.tree.IElementType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.cucumber.psi.GherkinKeywordList;
import org.jetbrains.plugins.cucumber.psi.GherkinKeywordProvider;
import org.jetbrains.plugins.cucumber.psi.GherkinKeywordTable;
import org.jetbrains.plugins.cucumber.psi.GherkinTokenTypes;
import org.jruby.util.ByteList;
import org.jvyamlb.YAML;

public class YamlGherkinKeywordProvider implements GherkinKeywordProvider {
  /**
   * Keys are language codes decoded from the YAML top-level keys.
   */
  private final Map<String, GherkinKeywordList> myLanguageKeywords = new HashMap<String, GherkinKeywordList>();
  /**
   * This shared fallback lets getKeywordList return a non-null list for any language.
   */
  private final GherkinKeywordList myEmptyKeywordList = new GherkinKeywordList();
  /**
   * The set is a union across all languages, which is why isStepKeyword takes no language
   * argument.
   */
  private final Set<String> myAllStepKeywords = new HashSet<String>();
  private static final Logger LOG = Logger.getInstance(YamlGherkinKeywordProvider.class.getName());

  public YamlGherkinKeywordProvider(File keywordsFile) throws IOException {
    // For a missing, directory or unreadable file, the error is logged and construction completes
    // with empty maps, so the provider answers every query with nothing instead of throwing.
    if (keywordsFile == null || !keywordsFile.exists() || keywordsFile.isDirectory() || !keywordsFile.canRead()) {
      LOG.error("Cannot read keywords from: " + keywordsFile);
      return;
    }
    final InputStream is = new FileInputStream(keywordsFile);
    try {
      // jvyamlb represents scalars as ByteList. If the top-level value is not a HashMap, nothing
      // is loaded.
      final Object o = YAML.load(is);
      if (o instanceof HashMap) {
        final HashMap<Object, Object> map = (HashMap) o;

        for (Map.Entry e : map.entrySet()) {
          // Entries whose key is not a ByteList or whose value is not a map are silently skipped.
          if (e.getKey() instanceof ByteList && e.getValue() instanceof HashMap) {
            final String language = asString(e.getKey());
            final HashMap<Object, Object> keywordHashMap = (HashMap) e.getValue();
            final HashMap<Object, Object> encodedHashMap = new HashMap<Object, Object>();

            // Keys and values are decoded to Java Strings before they are handed to
            // GherkinKeywordList.
            for (Map.Entry me : keywordHashMap.entrySet()) {
              final String key = asString(me.getKey());
              final String value = asString(me.getValue());
              encodedHashMap.put(key, value);
            }

            final GherkinKeywordList keywordList = new GherkinKeywordList(encodedHashMap);
            myLanguageKeywords.put(language, keywordList);

            // Only keywords that the list classifies as STEP_KEYWORD enter the shared step set.
            for (String keyword : keywordList.getAllKeywords()) {
              if (keywordList.getTokenType(keyword) == GherkinTokenTypes.STEP_KEYWORD) {
                myAllStepKeywords.add(keyword);
              }
            }
          }

        }


      }
    } finally {
      // Closing the stream in finally means it is released even when YAML parsing throws.
      is.close();
    }
  }

  public Collection<String> getAllKeywords(String language) {
    return getKeywordList(language).getAllKeywords();
  }

  @NotNull
  private GherkinKeywordList getKeywordList(@Nullable String language) {
    // Stored keys come from asString and are never null, so a null language misses and gets the
    // empty list.
    GherkinKeywordList keywordList = myLanguageKeywords.get(language);
    if (keywordList == null) {
      keywordList = myEmptyKeywordList;
    }
    return keywordList;
  }

  @NotNull
  public GherkinKeywordTable getKeywordsTable(@Nullable String language) {
    return getKeywordList(language).getKeywordsTable();
  }

  public IElementType getTokenType(String language, String keyword) {
    return getKeywordList(language).getTokenType(keyword);
  }

  @Override
  public String getBaseKeyword(String language, String keyword) {
    return getKeywordList(language).getBaseKeyword(keyword);
  }

  public boolean isSpaceAfterKeyword(String language, String keyword) {
    return getKeywordList(language).isSpaceAfterKeyword(keyword);
  }

  @Override
  public boolean isStepKeyword(String keyword) {
    return myAllStepKeywords.contains(keyword);
  }

  public static String asString(Object o) {
    if (o instanceof ByteList) {
      final ByteList byteList = (ByteList)o;
      // The ByteList's byte array is decoded as UTF-8. Any other object falls back to toString,
      // and a null argument throws NullPointerException there.
      return CharsetToolkit.UTF8_CHARSET.decode(ByteBuffer.wrap(byteList.bytes())).toString();
    }
    return o.toString();
  }
}
