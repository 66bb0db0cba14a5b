/*
 * Finds and reads the JSHint configuration that applies to a file. `lookupConfig` starts at the
 * file and walks up parent directories inside the project content, stopping at the nearest
 * `.jshintrc`. Once it leaves the content, it falls back to an optional default config path. The
 * chosen file is read from its open editor document when there is one, otherwise from disk, and
 * parsed with Gson. Each recognised top-level key is then converted by its option type into a
 * `JSHintOptionsState`. Read and parse failures come back as error results rather than exceptions.
 */
package com.intellij.lang.javascript.linter.jshint.config;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.linter.jshint.JSHintOption;
import com.intellij.lang.javascript.linter.jshint.JSHintOptionsState;
import com.intellij.lang.javascript.linter.option.OptionEnumType;
import com.intellij.lang.javascript.linter.option.OptionTypes;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.FileTypeIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.ProjectScope;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSHintConfigFileUtil {
  /**
   * File name probed in each directory during the upward walk.
   */
  private static final String AUTO_SCAN_CONFIG_NAME = ".jshintrc";

  private JSHintConfigFileUtil() {
  }

  /**
   * Decides by the registered config file type of the underlying virtual file, not by comparing
   * the name to `.jshintrc`.
   */
  public static boolean isJSHintConfigFile(@NotNull PsiFile file) {
    VirtualFile vFile = file.getViewProvider().getVirtualFile();
    return JSHintConfigFileType.INSTANCE.equals(vFile.getFileType());
  }

  @Nullable
  public static PsiElement getFirstChildAsStringLiteral(@NotNull JSProperty property) {
    PsiElement firstElement = property.getFirstChild();
    if (firstElement != null && isStringLiteral(firstElement)) {
      return firstElement;
    }
    return null;
  }

  /**
   * Only elements that are themselves AST nodes can match; any other PSI element yields false.
   */
  public static boolean isStringLiteral(@NotNull PsiElement element) {
    if (element instanceof ASTNode) {
      ASTNode node = (ASTNode) element;
      return node.getElementType() == JSTokenTypes.STRING_LITERAL;
    }
    return false;
  }

  @NotNull
  public static List<VirtualFile> listConfigFilesInContentScope(@NotNull Project project) {
    GlobalSearchScope scope = ProjectScope.getContentScope(project);
    Collection<VirtualFile> configs = FileTypeIndex.getFiles(JSHintConfigFileType.INSTANCE, scope);
    ArrayList<VirtualFile> list = Lists.newArrayList(configs);
    return list;
  }

  @NotNull
  public static JSHintConfigLookupResult lookupConfig(@NotNull PsiFile psiFile, @Nullable String defaultConfigFilePath) {
    // A PSI file with no virtual file, such as one that exists only in memory, has no directory to
    // search, so it reports not found.
    VirtualFile vFile = psiFile.getVirtualFile();
    if (vFile == null) {
      JSHintConfigLookupResult result = JSHintConfigLookupResult.createConfigNotFoundResult();
      return result;
    }
    // The walk starts at the file itself and moves to its parent on the first miss.
    JSHintConfigLookupResult result = lookupConfig(psiFile.getProject(), vFile, defaultConfigFilePath);
    return result;
  }

  @NotNull
  public static JSHintConfigLookupResult lookupConfig(@NotNull Project project,
                                                      @NotNull VirtualFile directory,
                                                      @Nullable String defaultConfigFilePath) {
    VirtualFile dir = directory;
    GlobalSearchScope scope = ProjectScope.getContentScope(project);
    // The nearest config wins: for `src/a/x.js` the loop checks `src/a`, then `src`, then the
    // content root, and only then tries the default path.
    while (true) {
      if (!scope.contains(dir)) {
        // left the project content: fall back to the default config file, if any
        if (StringUtil.isNotEmpty(defaultConfigFilePath)) {
          // The default path is a plain filesystem path, resolved without refreshing the VFS, so a
          // file the VFS does not yet know about is treated as absent.
          File ioFile = new File(defaultConfigFilePath);
          VirtualFile virtualFile = VfsUtil.findFileByIoFile(ioFile, false);
          if (virtualFile != null && virtualFile.isValid()) {
            JSHintConfigLookupResult result = parseConfig(virtualFile);
            return result;
          }
        }
        // not found
        JSHintConfigLookupResult result = JSHintConfigLookupResult.createConfigNotFoundResult();
        return result;
      }

      // The validity check keeps a deleted file that is still cached from being used.
      VirtualFile config = dir.findChild(AUTO_SCAN_CONFIG_NAME);
      if (config != null && config.isValid()) {
        JSHintConfigLookupResult result = parseConfig(config);
        return result;
      } else {
        dir = dir.getParent();
      }
    }
  }

  @NotNull
  private static JSHintConfigLookupResult parseConfig(@NotNull VirtualFile config) {
    // The outer catch covers only read failures; JSON syntax errors are caught separately so the
    // two cases get distinct messages.
    try {
      String text = loadConfigText(config);
      JsonElement jsonElement;
      try {
        JsonParser jsonParser = new JsonParser();
        jsonElement = jsonParser.parse(text);
      }
      catch (Exception e) {
        // Any exception thrown by Gson while parsing is reported as invalid JSON.
        JSHintConfigLookupResult result = JSHintConfigLookupResult.createConfigParseError(config, "JSHint config has invalid JSON");
        return result;
      }
      if (!jsonElement.isJsonObject()) {
        // Valid JSON whose root is an array, string or number is rejected here.
        JSHintConfigLookupResult result = JSHintConfigLookupResult.createConfigParseError(config, "JSHint config: root object literal was expected");
        return result;
      }
      JSHintOptionsState optionsState = toOptionsState(jsonElement.getAsJsonObject());
      JSHintConfigLookupResult result = JSHintConfigLookupResult.createSuccessfulResult(config, optionsState);
      return result;
    }
    catch (IOException e) {
      JSHintConfigLookupResult result = JSHintConfigLookupResult.createConfigParseError(config, "Can not read JSHint config");
      return result;
    }
  }

  private static String loadConfigText(@NotNull VirtualFile config) throws IOException {
    // Unsaved editor text takes priority, so edits to an open config apply before it is saved.
    Document document = FileDocumentManager.getInstance().getDocument(config);
    if (document != null) {
      return document.getText();
    }
    return VfsUtilCore.loadText(config);
  }

  private static JSHintOptionsState toOptionsState(@NotNull JsonObject jsonRootObject) {
    JSHintOptionsState.Builder builder = new JSHintOptionsState.Builder();

    // Unknown keys and values whose shape does not fit the option's type are silently dropped
    // rather than reported.
    for (Map.Entry<String, JsonElement> entry : jsonRootObject.entrySet()) {
      JsonElement jsonValueElement = entry.getValue();
      JSHintOption option = JSHintOption.findByName(entry.getKey());
      if (option == null || jsonValueElement == null) {
        continue;
      }

      // Stays null for objects and arrays, so of the handled types only predef can accept a
      // non-primitive value.
      JsonPrimitive jsonPrimitive = null;
      if (jsonValueElement.isJsonPrimitive()) {
        jsonPrimitive = jsonValueElement.getAsJsonPrimitive();
      }

      Object value = null;
      if (OptionTypes.isBooleanOption(option)) {

        if (jsonPrimitive != null && jsonPrimitive.isBoolean()) {
          value = jsonPrimitive.getAsBoolean();
        }

      } else if (OptionTypes.isIntegerOption(option)) {

        if (jsonPrimitive != null && jsonPrimitive.isNumber()) {
          // Fractions are truncated: `"maxlen": 80.9` becomes 80.
          value = jsonPrimitive.getAsNumber().intValue();
        }

      } else if (OptionTypes.isEnumOption(option)) {

        OptionEnumType optionEnumType = OptionTypes.getOptionEnumType(option);
        if (jsonPrimitive != null) {
          // Any primitive is read as text, so `true` or `3` is passed to `fromString` as `"true"`
          // or `"3"`; a null result is skipped further down.
          String asString = jsonPrimitive.getAsString();
          value = optionEnumType.fromString(asString);
        }

      } else if (option == JSHintOption.PREDEF) {

        if (jsonValueElement.isJsonObject()) {
          value = convertObjectToPredefStr(jsonValueElement.getAsJsonObject());
        } else if (jsonValueElement.isJsonArray()) {
          value = convertArrayToPredefStr(jsonValueElement.getAsJsonArray());
        }

      }

      // A null value means the JSON value did not fit the option, so the option is left unset
      // rather than stored as null.
      if (value != null) {
        builder.put(option, value);
      }
    }

    return builder.build();
  }

  @NotNull
  private static String convertArrayToPredefStr(@NotNull JsonArray array) {
    StringBuilder out = new StringBuilder();
    for (JsonElement element : array) {
      if (element.isJsonPrimitive()) {
        JsonPrimitive jsonPrimitive = element.getAsJsonPrimitive();
        if (jsonPrimitive.isString()) {
          // Commas go only between kept entries, so skipped elements leave no stray separators.
          if (out.length() > 0)
            out.append(",");

          out.append(jsonPrimitive.getAsString());
        }
      }
    }

    String predefStr = out.toString();
    return predefStr;
  }

  @NotNull
  private static String convertObjectToPredefStr(@NotNull JsonObject object) {
    StringBuilder out = new StringBuilder();
    for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
      JsonElement value = entry.getValue();
      if (value == null || !value.isJsonPrimitive()) {
        continue;
      }

      JsonPrimitive jsonPrimitive = value.getAsJsonPrimitive();
      if (!jsonPrimitive.isBoolean()) {
        continue;
      }

      boolean writable = jsonPrimitive.getAsBoolean();
      if (out.length() > 0)
        out.append(",");

      out.append(entry.getKey()).append(":").append(writable);
    }

    String predefStr = out.toString();
    return predefStr;
  }
}
