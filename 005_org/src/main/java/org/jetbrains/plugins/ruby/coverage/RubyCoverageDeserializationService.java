/*
 * Chooses a coverage format parser for a data file and runs it. The choice rests on the file path
 * and its first line: extension-point providers are asked first, then the providers registered at
 * runtime through registerDeserializer, for which a Ruby script is loaded whenever that registry
 * is still empty. Read and parse failures are logged and returned as null rather than thrown.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;

/**
 * Encapsulates logic of storing {@link RubyCoverageDeserializationProvider coverage producers} and asking target provider
 * to parse concrete file with coverage data.
 */
public class RubyCoverageDeserializationService {
  
  private static final Logger LOG = Logger.getInstance(RubyCoverageDeserializationService.class.getName());

  private static final Object LOCK = new Object();
  
  /**
   * Keyed by format name, so registering a second provider under the same name replaces the first;
   * HashMap order decides which runtime provider is tried first.
   */
  private final Map<String, RubyCoverageDeserializationProvider> providers = new HashMap<String, RubyCoverageDeserializationProvider>();

  public static RubyCoverageDeserializationService getInstance() {
    return ServiceManager.getService(RubyCoverageDeserializationService.class);
  }
  
  public void registerDeserializer(@NotNull RubyCoverageDeserializationProvider provider) {
    providers.put(provider.getFormatName(), provider);
  }

  @Nullable
  public List<RCovRawFileData> deserialize(@NotNull String filePath) {
    RubyCoverageDeserializationProvider provider = determineCoverageDataProvider(filePath);
    return  provider == null ? null : doDeserialize(filePath, provider);
  }

  /**
   * Asks for a coverage data provider which is able to parse given coverage data file.
   * 
   * @param filePath  path to coverage data file
   * @return          a {@link RubyCoverageDeserializationProvider} able to parse given coverage data file;
   *                  <code>null</code> if no such provider is found
   */
  @Nullable
  public RubyCoverageDeserializationProvider determineCoverageDataProvider(@NotNull String filePath) {
    RandomAccessFile fileStream = null;
    try {
      fileStream = new RandomAccessFile(filePath, "r");
      // Only the first line is read, as a format signature; an empty file yields null at once.
      String line = fileStream.readLine();
      if (line == null) {
        return null;
      }
      for (RubyCoverageDeserializationProvider extensionProvider : RubyCoverageDeserializationProvider.EP_NAME.getExtensions()) {
        if (extensionProvider.acceptsFormat(filePath, line)) {
          return extensionProvider;
        }
      }
      // Reached only when no extension-point provider accepted the file.
      loadDeserializers();
      for (Map.Entry<String, RubyCoverageDeserializationProvider> entry : providers.entrySet()) {
        RubyCoverageDeserializationProvider candidate = entry.getValue();
        if (candidate.acceptsFormat(filePath, line)) {
          return candidate;
        }
      }
      return null;
    } catch (IOException e) {
      LOG.error("Unable to determine coverage deserializer from " + filePath, e);
    } finally {
      try {
        if (fileStream != null) fileStream.close();
      } catch (IOException e) {
        LOG.error("Error closing coverage file stream");
      }
    }
    return null;
  }

  private void loadDeserializers() {
    // The lock serializes the emptiness check and the script load so concurrent callers do not run
    // the script at the same time.
    synchronized (LOCK) {
      if (providers.isEmpty()) {
        // Lazily load supported formats.
        RubySupportLoader.getInstance().loadRubyScript("rb/cov_deserializers.rb");
      }
    }
  }

  @Nullable
  private List<RCovRawFileData> doDeserialize(@NotNull String filePath, @NotNull RubyCoverageDeserializationProvider provider) {
    try {
      // Any exception from the provider, not only an I/O one, is logged and turned into a null
      // result.
      return provider.deserialize(filePath);
    } catch (Exception e) {
      LOG.error("Unable to parse coverage data from " + filePath, e);
    }
    return null;
  }
}
