/*
 * An immutable lookup outcome built only through the three factories, which fix which fields are
 * set. Not found has all three null; a parse error has the file and a message; success has the
 * file and its options. Callers tell the cases apart by checking getConfig for null first and then
 * getOptionsState, since the message is set only in the error case.
 */
package com.intellij.lang.javascript.linter.jshint.config;

import com.intellij.lang.javascript.linter.jshint.JSHintOptionsState;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The outcome of looking for a JSHint config file: none found, found but not readable as options, or its options. */
public class JSHintConfigLookupResult {
  private final VirtualFile myConfig;
  private final JSHintOptionsState myOptionsState;
  private final String myErrorMessage;

  /**
   * Private, so no mix of fields other than the three factory shapes can exist.
   */
  private JSHintConfigLookupResult(@Nullable VirtualFile config, @Nullable JSHintOptionsState optionsState, @Nullable String errorMessage) {
    myConfig = config;
    myOptionsState = optionsState;
    myErrorMessage = errorMessage;
  }

  @NotNull
  public static JSHintConfigLookupResult createConfigNotFoundResult() {
    return new JSHintConfigLookupResult(null, null, null);
  }

  @NotNull
  public static JSHintConfigLookupResult createConfigParseError(@NotNull VirtualFile config, @NotNull String errorMessage) {
    return new JSHintConfigLookupResult(config, null, errorMessage);
  }

  @NotNull
  public static JSHintConfigLookupResult createSuccessfulResult(@NotNull VirtualFile config, @NotNull JSHintOptionsState optionsState) {
    return new JSHintConfigLookupResult(config, optionsState, null);
  }

  /** The config file found; null when there was none. */
  @Nullable
  public VirtualFile getConfig() {
    return myConfig;
  }

  /** The options the config file gives; null when none was found or it could not be read. */
  @Nullable
  public JSHintOptionsState getOptionsState() {
    return myOptionsState;
  }

  /** Why the config file could not be read; null otherwise. */
  @Nullable
  public String getErrorMessage() {
    return myErrorMessage;
  }
}
