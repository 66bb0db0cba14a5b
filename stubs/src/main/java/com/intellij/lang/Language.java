package com.intellij.lang;

import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.LanguageFileType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for com.intellij.lang.Language: a language by its ID, with its base language; every language registers itself. */
public abstract class Language {
  private static final Map<String, Language> ourRegistered = new LinkedHashMap<>();

  public static final Language ANY = new Language("") {};

  private final Language myBaseLanguage;
  private final String myID;
  private final String[] myMimeTypes;

  protected Language(String id) {
    this((Language)null, id);
  }

  protected Language(String id, String... mimeTypes) {
    this(null, id, mimeTypes);
  }

  protected Language(Language baseLanguage, String id, String... mimeTypes) {
    myBaseLanguage = baseLanguage;
    myID = id;
    myMimeTypes = mimeTypes;
    synchronized (ourRegistered) {
      if (ourRegistered.containsKey(id)) throw new IllegalStateException("Language with ID '" + id + "' is already registered");
      ourRegistered.put(id, this);
    }
  }

  public static Language findLanguageByID(String id) {
    synchronized (ourRegistered) {
      return ourRegistered.get(id);
    }
  }

  public static Collection<Language> getRegisteredLanguages() {
    synchronized (ourRegistered) {
      return new ArrayList<>(ourRegistered.values());
    }
  }

  public String getID() {
    return myID;
  }

  public String getDisplayName() {
    return myID;
  }


  public Language getBaseLanguage() {
    return myBaseLanguage;
  }

  public final boolean is(Language another) {
    return this == another;
  }

  public boolean isKindOf(Language another) {
    for (Language l = this; l != null; l = l.getBaseLanguage()) {
      if (l == another) return true;
    }
    return false;
  }

  public boolean isCaseSensitive() {
    return false;
  }

  public List<Language> getDialects() {
    List<Language> dialects = new ArrayList<>();
    for (Language l : getRegisteredLanguages()) {
      if (l.getBaseLanguage() == this) dialects.add(l);
    }
    return dialects;
  }

  public LanguageFileType getAssociatedFileType() {
    return FileTypeManager.getInstance().findFileTypeByLanguage(this);
  }

  @Override
  public String toString() {
    return "Language: " + myID;
  }
}
