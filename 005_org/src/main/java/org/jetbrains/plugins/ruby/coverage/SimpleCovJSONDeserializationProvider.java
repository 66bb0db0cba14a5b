/*
 * Reads a SimpleCov JSON result file into one raw coverage record per source file. The root object
 * maps each run name to an object whose "coverage" entry, or failing that its ":original_result"
 * entry, maps file paths to arrays of per-line hit counts. buildFileData turns each array into one
 * record. A missing file gives an empty list, and so does any parse or cast failure, which is also
 * logged.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.intellij.openapi.diagnostic.Logger;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SimpleCovJSONDeserializationProvider implements RubyCoverageDeserializationProvider {

  private static final Logger LOG = Logger.getInstance("#" + SimpleCovJSONDeserializationProvider.class.getName());

  @Override
  public String getFormatName() {
    return "simplecov.json";
  }

  @Override
  public String getReportGeneratorGemName() {
    return "simplecov";
  }

  @Override
  public boolean acceptsFormat(@NotNull String path, @NotNull String content) {
    // Only the first character is checked, so any text that starts with "{" is claimed by this
    // provider.
    return content.startsWith("{");
  }

  @Override
  public List<RCovRawFileData> deserialize(@NotNull String path) {
    final JsonParser jsonParser = new JsonParser();

    File f = new File(path);
    if (!f.exists())
      return Collections.emptyList();

    List<RCovRawFileData> fileCoverages = new ArrayList<RCovRawFileData>();

    FileReader fileReader = null;
    try {
      fileReader = new FileReader(f);
      JsonObject root = (JsonObject)jsonParser.parse(fileReader);
      // Results from all runs go into one list, so a file listed under two runs appears twice.
      for (Map.Entry<String, JsonElement> element : root.entrySet()) {
        JsonObject runRootObject = (JsonObject)element.getValue();
        JsonElement coverage = runRootObject.get("coverage");
        if (coverage == null) {
          // Fallback for runs that keep their result under ":original_result" instead of
          // "coverage".
          coverage = runRootObject.get(":original_result");
        }
        if (coverage != null) {
          JsonObject coverageRoot = (JsonObject)coverage;
          for (Map.Entry<String, JsonElement> coverageItem : coverageRoot.entrySet()) {
            JsonArray hits = coverageItem.getValue().getAsJsonArray();
            fileCoverages.add(buildFileData(coverageItem.getKey(), hits));
          }
        } else {
          Set<Map.Entry<String, JsonElement>> entrySet = runRootObject.entrySet();
          StringBuilder keysBuf = new StringBuilder();
          if(entrySet.isEmpty())
            keysBuf.append("<none>");
          else
          for (Map.Entry<String, JsonElement> keyEntry: entrySet) {
            if(keysBuf.length()!=0)keysBuf.append(", ");
            keysBuf.append(keyEntry.getKey());
          }
          LOG.error("Unknown simplecov format for file: "+path+", actual data keys = "+keysBuf.toString());
        }
      }
      return fileCoverages;
    }
    catch (Exception e) {
      LOG.error(e);
    }
    finally {
      if(fileReader!=null)
      try {
        fileReader.close();
      }
      catch(IOException ex) {
      }


    }
    return Collections.emptyList();
  }

  @NotNull
  private RCovRawFileData buildFileData(final String fullFileName, final JsonArray hitsArray) {
    List<RCovCoverageType> coverageTypes = new ArrayList<RCovCoverageType>();


    // Each array slot is one source line, with index 0 for the first line.
    int arrSize = hitsArray.size();
    int[] hits = new int[arrSize];
    boolean[] sourceCode = new boolean[arrSize];

    for (int i = 0; i<arrSize; i++) {
      JsonElement  hit = hitsArray.get(i);
      // A JSON null marks a line SimpleCov does not count as code: it gets 0 hits, is flagged as
      // non-source, and is NOT_COVERED. For example, [1, null, 0] gives hits [1,0,0], source flags
      // [true,false,true] and types [COVERED, NOT_COVERED, NOT_COVERED].
      boolean isNull = hit.isJsonNull();
      hits[i]=isNull? 0: hit.getAsInt();
      sourceCode[i]=!isNull;
      coverageTypes.add( isNull || hits[i] == 0 ? RCovCoverageType.NOT_COVERED: RCovCoverageType.COVERED);
    }

    RCovRawFileData result = new RCovRawFileData(
      fullFileName,
      coverageTypes,
      hits,
      sourceCode
    );

    if (result == null) {
      throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/coverage/SimpleCovJSONDeserializationProvider.processHitsData must not return null");
    }
    return result;
  }
}
