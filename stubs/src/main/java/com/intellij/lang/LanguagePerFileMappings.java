package com.intellij.lang;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.impl.FilePropertyPusher;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.intellij.lang.LanguagePerFileMappings: a value (such as a dialect) chosen per
 * file or folder of a project. A file takes its own mapping, else the nearest folder's, else the
 * project's (the mapping of null), else the default mapping.
 */
public abstract class LanguagePerFileMappings<T> {
  private final Project myProject;
  private final Map<VirtualFile, T> myMappings = new HashMap<>();

  public LanguagePerFileMappings(Project project) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  public T getMapping(VirtualFile file) {
    T value = getMappingInner(file, myMappings, getFilePropertyPusher() == null ? null : getFilePropertyPusher().getFileDataKey());
    return value != null ? value : getDefaultMapping(file);
  }

  /** The file's value: from its user data under the key, else its own or the nearest folder's mapping, else the project's. */
  protected static <T> T getMappingInner(VirtualFile file, Map<VirtualFile, T> mappings, Key<T> key) {
    if (file != null && key != null) {
      T pushed = file.getUserData(key);
      if (pushed != null) return pushed;
    }
    if (mappings == null) return null;
    for (VirtualFile f = file; f != null; f = f.getParent()) {
      T value = mappings.get(f);
      if (value != null) return value;
    }
    return mappings.get(null);
  }

  public T getDefaultMapping(VirtualFile file) {
    return null;
  }

  public void setMapping(VirtualFile file, T value) {
    // Unlike the host's, this only changes the map: no listeners are told and nothing is saved.
    if (value == null) myMappings.remove(file);
    else myMappings.put(file, value);
  }

  public Map<VirtualFile, T> getMappings() {
    return new HashMap<>(myMappings);
  }

  protected FilePropertyPusher<T> getFilePropertyPusher() {
    return null;
  }

  protected String serialize(T value) {
    return String.valueOf(value);
  }

  public abstract List<T> getAvailableValues();

  /**
   * The dialect of the base language that a project's per-file mappings (its registered mapping services) give the file,
   * when that dialect has a parser definition of its own; else null.
   */
  public static Language getMappedDialect(Project project, VirtualFile file, Language baseLanguage) {
    for (com.intellij.openapi.extensions.Extensions.Entry entry : com.intellij.openapi.extensions.Extensions.getEntries("com.intellij.projectService")) {
      if (!(entry.instance instanceof LanguagePerFileMappings)) continue;
      // the project's own instance of the service
      LanguagePerFileMappings<?> mappings = project == null ? (LanguagePerFileMappings<?>)entry.instance
        : (LanguagePerFileMappings<?>)com.intellij.openapi.components.ServiceManager.getService(project, entry.instance.getClass());
      if (project != null && mappings.getProject() != null && mappings.getProject() != project) continue;
      Object value = mappings.getMapping(file);
      // The value must be a dialect proper: a mapping equal to baseLanguage, or one without a
      // parser definition, is passed over and the next service is asked.
      if (value instanceof Language && value != baseLanguage && ((Language)value).isKindOf(baseLanguage)
          && LanguageParserDefinitions.INSTANCE.forLanguage((Language)value) != null) {
        return (Language)value;
      }
    }
    return null;
  }
}
