// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinKeywordProviderBuilder.
package org.jetbrains.plugins.cucumber.psi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.intellij.openapi.project.Project;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in (Gherkin plug-in, not here): makes the keyword provider of a project (extension keywordProviderBuilder). */
public interface GherkinKeywordProviderBuilder {
  GherkinKeywordProvider getKeywordProvider(Project project);

  /**
   * Keywords read from a JSON map of language code to its keyword map (the form of the gherkin gem's i18n.json); with
   * no file, English alone. An unknown language answers with English.
   */
  public static class JsonGherkinKeywordProvider implements GherkinKeywordProvider {
    private final Map<String, GherkinKeywordList> myLanguages = new HashMap<String, GherkinKeywordList>();
    private final GherkinKeywordList myEnglish = new GherkinKeywordList();
    private final Set<String> myStepKeywords = new HashSet<String>();

    public JsonGherkinKeywordProvider() {
      addStepKeywords(myEnglish);
    }

    /** An unreadable file gives English alone. */
    public JsonGherkinKeywordProvider(File file) {
      this();
      try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
        JsonObject languages = JsonParser.parseReader(reader).getAsJsonObject();
        for (Map.Entry<String, JsonElement> language : languages.entrySet()) {
          HashMap<Object, Object> keywords = new HashMap<Object, Object>();
          for (Map.Entry<String, JsonElement> keyword : language.getValue().getAsJsonObject().entrySet()) {
            if (keyword.getValue().isJsonPrimitive()) keywords.put(keyword.getKey(), keyword.getValue().getAsString());
          }
          GherkinKeywordList list = new GherkinKeywordList(keywords);
          myLanguages.put(language.getKey(), list);
          addStepKeywords(list);
        }
      }
      catch (IOException | RuntimeException ignored) {
      }
    }

    private void addStepKeywords(GherkinKeywordList list) {
      for (String keyword : list.getAllKeywords()) {
        if (list.getTokenType(keyword) == GherkinTokenTypes.STEP_KEYWORD) myStepKeywords.add(keyword);
      }
    }

    private GherkinKeywordList list(String language) {
      GherkinKeywordList list = language == null ? null : myLanguages.get(language);
      return list != null ? list : myEnglish;
    }

    @Override
    public String getBaseKeyword(String language, String keyword) {
      return list(language).getBaseKeyword(keyword);
    }

    @Override
    public boolean isStepKeyword(String keyword) {
      return myStepKeywords.contains(keyword);
    }

    @Override
    public GherkinKeywordTable getKeywordsTable(String language) {
      return list(language).getKeywordsTable();
    }

    @Override
    public boolean isSpaceAfterKeyword(String language, String keyword) {
      return list(language).isSpaceAfterKeyword(keyword);
    }
  }
}
