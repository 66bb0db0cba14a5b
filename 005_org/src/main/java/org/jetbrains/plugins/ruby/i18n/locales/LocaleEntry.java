package org.jetbrains.plugins.ruby.i18n.locales;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.usageView.UsageInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.i18n.I18nUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.yaml.psi.YAMLFile;
import org.jetbrains.yaml.psi.YAMLKeyValue;

/**
 * One locale file (YAML or Ruby) found under a locales folder. Its records are the key-values (YAML) or assocs
 * (Ruby) below the top-level key, which names the locale; they are read from the PSI on each call.
 */
public class LocaleEntry {
  private final PsiFile myFile;
  private final String myRootPath;

  private LocaleEntry(@NotNull PsiFile file, String rootPath) {
    myFile = file;
    myRootPath = rootPath;
  }

  /** An entry for a YAML or Ruby file found under the locales folder with the given path. */
  public static LocaleEntry create(@NotNull PsiFile file, String rootPath) {
    return new LocaleEntry(file, rootPath);
  }

  @NotNull
  public PsiFile getFile() {
    return myFile;
  }

  /** The key of the file's first top-level record; the file name without extension if there is none. */
  public String getLocale() {
    for (PsiElement element : getElements()) {
      if (fullKeyOf(element).isEmpty()) {
        final String key = keyText(element);
        if (key != null && !key.isEmpty()) return key;
      }
    }
    return FileUtil.getNameWithoutExtension(myFile.getName());
  }

  /** The full keys of all records, in file order. */
  @NotNull
  public List<String> getAllKeys() {
    final List<String> keys = new ArrayList<String>();
    for (PsiElement element : getElements()) {
      final String key = fullKeyOf(element);
      if (!key.isEmpty()) keys.add(key);
    }
    return keys;
  }

  /** The record (a YAML key-value or a Ruby assoc) with the given full key, or null. */
  @Nullable
  public PsiElement getRecord(String fullKey) {
    if (fullKey == null || fullKey.isEmpty()) return null;
    for (PsiElement element : getElements()) {
      if (fullKey.equals(fullKeyOf(element))) return element;
    }
    return null;
  }

  /** The key element of the record with the given full key (its parent is the record), or null. */
  @Nullable
  public PsiElement getPsiKey(String fullKey) {
    final PsiElement record = getRecord(fullKey);
    if (record instanceof YAMLKeyValue) return ((YAMLKeyValue)record).getKey();
    if (record instanceof RAssoc) return ((RAssoc)record).getKey();
    return null;
  }

  public UsageInfo createUsageInfo(@NotNull PsiElement record) {
    return new UsageInfo(record);
  }

  /** Whether the record holds no translation text. */
  public boolean isEmptyValue(PsiElement record) {
    final String text = I18nUtil.getTranslation(record);
    return text == null || text.trim().isEmpty();
  }

  /** The locale with the file's path under its locales folder, e.g. "en (views/en.yml)". */
  public String getLocaleEntryPresentableName() {
    final VirtualFile vfile = myFile.getVirtualFile();
    String path = vfile != null ? vfile.getPath() : myFile.getName();
    if (myRootPath != null && path.startsWith(myRootPath + "/")) path = path.substring(myRootPath.length() + 1);
    return getLocale() + " (" + path + ")";
  }

  /**
   * Writes a record for the full key with the given value text into the file, below the deepest record that already
   * holds a prefix of the key (or below the locale key). YAML gets nested indented "key:" lines, Ruby nested hashes.
   */
  public void createI18nRecord(@NotNull String fullKey, @NotNull String value) {
    final VirtualFile vfile = myFile.getVirtualFile();
    final Document document = vfile == null ? null : FileDocumentManager.getInstance().getDocument(vfile);
    if (document == null || fullKey.isEmpty()) return;
    final String[] parts = fullKey.split("\\.");
    PsiElement parent = null;
    int known = 0;
    for (int i = parts.length - 1; i > 0 && parent == null; i--) {
      parent = getRecord(String.join(".", java.util.Arrays.asList(parts).subList(0, i)));
      if (parent != null) known = i;
    }
    if (parent == null) parent = getLocaleRecord();
    if (myFile instanceof YAMLFile) {
      final StringBuilder text = new StringBuilder();
      int indent;
      int offset;
      if (parent == null) {
        offset = document.getTextLength();
        if (offset > 0 && document.getText().charAt(offset - 1) != '\n') text.append('\n');
        text.append(getLocale()).append(':');
        indent = 0;
      }
      else {
        offset = parent.getTextRange().getEndOffset();
        final int start = parent.getTextRange().getStartOffset();
        indent = start - document.getLineStartOffset(document.getLineNumber(start));
      }
      for (int i = known; i < parts.length; i++) {
        indent += 2;
        text.append('\n').append(StringUtil.repeatSymbol(' ', indent)).append(parts[i]).append(':');
        if (i == parts.length - 1) text.append(' ').append(value);
      }
      document.insertString(offset, text.toString());
    }
    else if (myFile instanceof RFile) {
      final StringBuilder text = new StringBuilder();
      for (int i = known; i < parts.length; i++) {
        text.append(':').append(parts[i]).append(" => ");
        text.append(i == parts.length - 1 ? value : "{");
      }
      for (int i = known; i < parts.length - 1; i++) text.append('}');
      final PsiElement hash = parent instanceof RAssoc ? ((RAssoc)parent).getValue() : null;
      if (hash != null && hash.getText().endsWith("}")) {
        final int offset = hash.getTextRange().getEndOffset() - 1;
        final boolean empty = hash.getText().substring(1, hash.getTextLength() - 1).trim().isEmpty();
        document.insertString(offset, (empty ? "" : ", ") + text);
      }
      else if (parent == null) {
        document.insertString(document.getTextLength(), "\n{:" + getLocale() + " => {" + text + "}}\n");
      }
    }
  }

  /** The top-level record naming the locale, or null. */
  @Nullable
  private PsiElement getLocaleRecord() {
    for (PsiElement element : getElements()) {
      if (fullKeyOf(element).isEmpty()) return element;
    }
    return null;
  }

  private List<? extends PsiElement> getElements() {
    final List<PsiElement> result = new ArrayList<PsiElement>();
    if (myFile instanceof YAMLFile) {
      result.addAll(PsiTreeUtil.findChildrenOfType(myFile, YAMLKeyValue.class));
    }
    else if (myFile instanceof RFile) {
      result.addAll(PsiTreeUtil.findChildrenOfType(myFile, RAssoc.class));
    }
    return result;
  }

  private static String fullKeyOf(PsiElement element) {
    final String key = I18nUtil.getFullKey(element);
    return key == null ? "" : key;
  }

  private static String keyText(PsiElement element) {
    if (element instanceof RAssoc) return I18nRubyAdapter.keyName((RAssoc)element);
    return I18nUtil.getKeyText(element);
  }

  @Override
  public String toString() {
    return getLocaleEntryPresentableName();
  }
}
