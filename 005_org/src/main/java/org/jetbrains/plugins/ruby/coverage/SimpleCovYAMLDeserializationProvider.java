/*
 * Reads a SimpleCov YAML result file into one raw coverage record per source file, for content
 * that starts with "---". deserialize loads the whole document with jvyamlb into a map keyed by
 * run name. collectCoverage then expects each run to be a map holding an ":original_result" map
 * from file path to a list of per-line hit counts, and buildFileData turns each list into a
 * record. A missing file, a read or parse failure, or a run not in that shape gives an empty list;
 * the failure and shape cases are also logged.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jruby.embed.io.ReaderInputStream;
import org.jvyamlb.YAML;
import org.jvyamlb.exceptions.YAMLException;

public class SimpleCovYAMLDeserializationProvider implements RubyCoverageDeserializationProvider {
  private final static Logger LOG = Logger.getInstance("#" + SimpleCovYAMLDeserializationProvider.class.getName());

  @Deprecated
  public static SimpleCovYAMLDeserializationProvider getInstance() {
    // Looks the provider up as a registered service instead of constructing one.
    return ServiceManager.getService(SimpleCovYAMLDeserializationProvider.class);
  }

  @Override
  public String getFormatName() {
    return "simplecov.yaml";
  }

  @Override
  public String getReportGeneratorGemName() {
    return "simplecov";
  }

  @Override
  public boolean acceptsFormat(@NotNull String path, @NotNull String content) {
    // Only the YAML document-start prefix is checked, so any YAML document that starts with it is
    // claimed.
    return content.startsWith("---");
  }

  @Override
  public List<RCovRawFileData> deserialize(@NotNull String path) {
    File f = new File(path);
    if (!f.exists())
      return Collections.emptyList();

    // Stays null if reading or parsing fails before the assignment, which leads to the empty-list
    // return below.
    Map<String, List> root = null;//Map<String, Map<String, List<Object>>>
    FileReader fileReader = null;
    try {
      fileReader = new FileReader(f);
      try {
        // YAML.load takes an InputStream here, so the character reader is wrapped as a stream. The
        // wrapper is closed in the inner finally, and the reader itself in the outer one.
        InputStream in = new ReaderInputStream(fileReader);
        try {
          root = (Map<String, List>)YAML.load(in);
        }
        finally {
          in.close();
        }
      }
      catch (YAMLException ex) {
        LOG.error("Cannot parse yaml simplecov report: " + path, ex);
        return Collections.emptyList();
      }
      catch (Exception ex) {
        LOG.error("Cannot parse yaml simplecov report: non-yaml error " + path, ex);
        return Collections.emptyList();
      }
    }
    catch (Exception ex) {
      LOG.error(ex);
    }
    finally {
      if (fileReader != null)
        try {
          fileReader.close();
        }
        catch (IOException ex) {
        }
    }
    
    if (root == null)
      return Collections.emptyList();

    // null here means the document did not have the expected run shape. A document with no runs
    // gives an empty list without any log entry.
    final List<RCovRawFileData> data = collectCoverage(root);
    if (data == null) {
      LOG.error("Unexpected yaml simplecov format for file: " + path);
      return Collections.emptyList();
    }
    return data;
  }

  @Nullable
  private List<RCovRawFileData> collectCoverage(@NotNull Map<String, List> root) {
    List<RCovRawFileData> fileCovarages = new ArrayList<RCovRawFileData>();
    // A single run that is not a map, or that lacks ":original_result", rejects the whole document
    // and drops records already built from earlier runs.
    for (Object value : root.values()) {
      if (!(value instanceof Map)) return null;
      final Set<Map.Entry> entries = ((Map)value).entrySet();
      boolean hasOriginalResult = false;
      for (Object o : entries) {
        Map.Entry entry = (Map.Entry)o;
        Object key = entry.getKey();
        // Keys are compared as text through toString, so a key object that is not a String still
        // matches.
        if (key != null && ":original_result".equals(key.toString())){
          hasOriginalResult = true;
          Object resValue = entry.getValue();
          // An ":original_result" value that is not a map still counts as found but adds no
          // records.
          if (resValue instanceof Map) {
            //noinspection::unchecked
            final Set<Map.Entry> resEntries = ((Map)resValue).entrySet();
            for (Object resEntry : resEntries) {
              //noinspection::unchecked
              fileCovarages.add(buildFileData(((Map.Entry)resEntry).getKey().toString(), (List)((Map.Entry)resEntry).getValue()));
            }
          }
          // Only the first ":original_result" entry of a run is used.
          break;
        }
      }
      if (!hasOriginalResult) return null;
    }
    return fileCovarages;
  }

  @NotNull
  private RCovRawFileData buildFileData(final String fullFileName, final List hitsArray) {
    List<RCovCoverageType> coverageTypes = new ArrayList<RCovCoverageType>();


    int arrSize = hitsArray.size();
    int[] hits = new int[arrSize];
    boolean[] sourceCode = new boolean[arrSize];

    for (int i = 0; i<arrSize; i++) {
      // Each element is cast to Number, and a YAML null marks a non-code line: it gets 0 hits, a
      // false source flag, and NOT_COVERED. For example, [3, ~, 0] gives hits [3,0,0] and source
      // flags [true,false,true].
      Number hit = (Number) hitsArray.get(i);
      boolean isNull = hit == null;
      hits[i]=isNull? 0: hit.intValue();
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
      throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/coverage/SimpleCovYAMLDeserializationProvider.processHitsData must not return null");
    }
    return result;
  }

}
