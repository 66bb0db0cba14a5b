/*
 * Stores the project's deployment settings as a project service in deployment.xml and answers path
 * questions against them. Plain options are public fields written by XmlSerializer, while the
 * per-server mapping and excluded-path lists, keyed by server id, are written and read by hand in
 * getState and loadState. Remote-to-local lookups first test the server's remote excluded paths,
 * then pick the mapping with the deepest deploy path holding the remote path. Local lookups pick
 * the mapping whose local path leaves the shortest remainder. Copies made by clone or copyTo never
 * share mapping or excluded-path objects with the source.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ultimate.PluginVerifier;
import com.intellij.ultimate.UltimateVerifier;
import com.intellij.util.xmlb.XmlSerializer;
import com.intellij.util.xmlb.XmlSerializerUtil;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.vfs2.FileObject;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * The project's deployment options: the default server, the path mappings and excluded paths of each server (by its
 * id), permissions and timestamps set on upload, conflict checks, the exclude mask and automatic upload.
 */
@State(name = "PublishConfigData", storages = {@Storage(file = "$PROJECT_CONFIG_DIR$/deployment.xml")})
public class PublishConfig implements PersistentStateComponent<Element>, Cloneable {
  /** Names never transferred unless the mask is changed. */
  public static final String[] DEFAULT_EXCLUDES = {".svn", ".cvs", ".idea", ".DS_Store", ".git", ".hg"};
  public static final TraceLevel DEFAULT_TRACE_LEVEL = TraceLevel.GENERAL;

  /** What is checked before a changed file on the server is overwritten. */
  public enum PromptOnRemoteOverwrite {
    NONE, CHECK_TIMESTAMP, CHECK_CONTENT
  }

  /** How much the file transfer console tells: errors only, what is transferred, or every step. */
  public enum TraceLevel {
    BRIEF, GENERAL, DETAILS;

    public boolean enabled(ConsoleViewContentType type) {
      // Errors are always shown, system output only at DETAILS, and any other output at GENERAL
      // and DETAILS. For example, GENERAL shows normal output but hides system output.
      if (type == ConsoleViewContentType.ERROR_OUTPUT) return true;
      if (type == ConsoleViewContentType.SYSTEM_OUTPUT) return this == DETAILS;
      return this != BRIEF;
    }
  }

  /** When changed files go to the default server by themselves. */
  public enum AutoUploadState {
    /**
     * getName returns these phrases, not the constant names; for example, ON_EXPLICIT_SAVE gives
     * "On explicit save action".
     */
    ALWAYS("Always"), ON_EXPLICIT_SAVE("On explicit save action"), NEVER("Never");

    private final String myName;

    AutoUploadState(String name) {
      myName = name;
    }

    public String getName() {
      return myName;
    }
  }

  public String defaultServerId;
  public String defaultServerName;
  // Keyed by server id. LinkedHashMap keeps insertion order, which getState follows when writing
  // the serverData elements.
  public Map<String, List<DeploymentPathMapping>> pathMappings = new LinkedHashMap<String, List<DeploymentPathMapping>>();
  public Map<String, List<ExcludedPath>> excludedPaths = new LinkedHashMap<String, List<ExcludedPath>>();
  public int filePermissions = -1;
  public int folderPermissions = -1;
  public boolean overwriteAll;
  public boolean preserveTimestamps = true;
  public PromptOnRemoteOverwrite promptOnRemoteOverwrite = PromptOnRemoteOverwrite.NONE;
  public boolean notifyRemoteChanges;
  public TraceLevel traceLevel = DEFAULT_TRACE_LEVEL;
  public boolean stopOnFirstError;
  public boolean deleteMissingItems;
  public boolean createEmptyDirectories;
  public boolean promptOnLocalOverwrite;
  // The default mask is the default excludes joined by ';', the separator isExcludedByName splits
  // on.
  public String excludeMask = String.join(";", DEFAULT_EXCLUDES);
  public AutoUploadState autoUploadState = AutoUploadState.NEVER;
  public boolean autoUploadExternalChanges;

  /** The project's options: only for a verified plug-in. */
  public PublishConfig(Project project, UltimateVerifier verifier) {
    PluginVerifier.verifyUltimatePlugin(verifier);
  }

  /** A copy of the source's options (the defaults where there is none). */
  protected PublishConfig(@Nullable PublishConfig source) {
    // A null source leaves every field at its declared default.
    if (source != null) source.copyTo(this);
  }

  public static PublishConfig getInstance(Project project) {
    return ServiceManager.getService(project, PublishConfig.class);
  }

  /** The options as {@code <option>}s, then a {@code <serverData serverId>} of mappings and excluded paths per server. */
  public Element getState() {
    Element element = new Element("component");
    // The per-server lists follow the serialized options as serverData children, one per id in
    // pathMappings, in the map's order.
    XmlSerializer.serializeInto(this, element);
    for (String id : pathMappings.keySet()) {
      Element data = new Element("serverData").setAttribute("serverId", id);
      for (DeploymentPathMapping mapping : pathMappings.get(id)) {
        data.addContent(new Element("mapping").setAttribute("local", mapping.getLocalPath()).setAttribute("deploy", mapping.getDeployPath())
                          .setAttribute("web", mapping.getWebPath()));
      }
      // Excluded paths go inside the serverData of the same id; getExcludedPaths gives an empty
      // list when the id has none.
      for (ExcludedPath path : getExcludedPaths(id)) {
        data.addContent(new Element("excludedPath").setAttribute("path", path.getPath()).setAttribute("local", String.valueOf(path.isLocal())));
      }
      element.addContent(data);
    }
    return element;
  }

  public void loadState(Element state) {
    // Each serverData replaces the lists for its id. Ids already in the maps but absent from the
    // element are kept, since nothing clears the maps.
    XmlSerializer.deserializeInto(this, state);
    for (Object child : state.getChildren("serverData")) {
      Element data = (Element)child;
      List<DeploymentPathMapping> mappings = new ArrayList<DeploymentPathMapping>();
      for (Object m : data.getChildren("mapping")) {
        Element e = (Element)m;
        DeploymentPathMapping mapping = new DeploymentPathMapping();
        // A missing attribute comes back as null, which these setters turn into an empty string.
        mapping.setLocalPath(e.getAttributeValue("local"));
        mapping.setDeployPath(e.getAttributeValue("deploy"));
        mapping.setWebPath(e.getAttributeValue("web"));
        mappings.add(mapping);
      }
      List<ExcludedPath> excluded = new ArrayList<ExcludedPath>();
      for (Object x : data.getChildren("excludedPath")) {
        Element e = (Element)x;
        // A missing local attribute parses as false (a remote entry); a missing path stays null.
        excluded.add(new ExcludedPath(e.getAttributeValue("path"), Boolean.parseBoolean(e.getAttributeValue("local"))));
      }
      // Both maps get an entry for every serverData, even when its lists are empty.
      pathMappings.put(data.getAttributeValue("serverId"), mappings);
      excludedPaths.put(data.getAttributeValue("serverId"), excluded);
    }
  }

  @Override
  public PublishConfig clone() {
    return new PublishConfig(this);
  }

  public void copyTo(PublishConfig other) {
    // Both maps are then rebuilt from cloned lists, so the copy shares no list or entry object
    // with this one whatever copyBean copied. validOnly is false, so unfinished mappings are
    // copied too.
    XmlSerializerUtil.copyBean(this, other);
    other.pathMappings = new LinkedHashMap<String, List<DeploymentPathMapping>>();
    for (Map.Entry<String, List<DeploymentPathMapping>> e : pathMappings.entrySet()) {
      other.pathMappings.put(e.getKey(), cloneMappings(e.getValue(), false));
    }
    other.excludedPaths = new LinkedHashMap<String, List<ExcludedPath>>();
    for (Map.Entry<String, List<ExcludedPath>> e : excludedPaths.entrySet()) {
      other.excludedPaths.put(e.getKey(), cloneExcludedPaths(e.getValue()));
    }
  }

  public Pair<String, String> getDefaultServerIdAndName() {
    return Pair.create(defaultServerId, defaultServerName);
  }

  public void setDefaultServerIdAndName(String id, String name) {
    defaultServerId = id;
    defaultServerName = name;
  }

  public void setDefaultServer(WebServerConfig server, String name) {
    // A null server clears the id but still records the given name.
    setDefaultServerIdAndName(server == null ? null : server.getId(), name);
  }

  @Nullable
  public WebServerConfig findDefaultServer() {
    // Null when no default is set, or when findServer returns none for the stored id.
    return defaultServerId == null ? null : WebServersConfigManager.getInstance().findServer(defaultServerId);
  }

  public List<DeploymentPathMapping> getPathMappings(String serverId) {
    // An absent id gives a new empty list that is not put in the map, so additions to it are lost.
    // A present id gives the stored list itself.
    List<DeploymentPathMapping> mappings = pathMappings.get(serverId);
    return mappings == null ? new ArrayList<DeploymentPathMapping>() : mappings;
  }

  public void setPathMappings(String serverId, List<DeploymentPathMapping> mappings) {
    pathMappings.put(serverId, mappings);
  }

  public Map<String, List<DeploymentPathMapping>> getAllPathMappings() {
    return pathMappings;
  }

  public void setPathMappings(Map<String, List<DeploymentPathMapping>> mappings) {
    // Copies the map but not the lists, which stay shared with the argument.
    pathMappings = new LinkedHashMap<String, List<DeploymentPathMapping>>(mappings);
  }

  public List<ExcludedPath> getExcludedPaths(String serverId) {
    // As with getPathMappings, an unknown id gives a fresh list that is not stored.
    List<ExcludedPath> paths = excludedPaths.get(serverId);
    return paths == null ? new ArrayList<ExcludedPath>() : paths;
  }

  public void setExcludedPaths(String serverId, List<ExcludedPath> paths) {
    excludedPaths.put(serverId, paths);
  }

  public Map<String, List<ExcludedPath>> getAllExcludedPaths() {
    return excludedPaths;
  }

  public void setExcludedPaths(Map<String, List<ExcludedPath>> paths) {
    excludedPaths = new LinkedHashMap<String, List<ExcludedPath>>(paths);
  }

  public static List<DeploymentPathMapping> cloneMappings(List<DeploymentPathMapping> mappings, boolean validOnly) {
    List<DeploymentPathMapping> result = new ArrayList<DeploymentPathMapping>();
    for (DeploymentPathMapping mapping : mappings) {
      // With validOnly, mappings with a blank local path are dropped; the rest are cloned, never
      // shared.
      if (!validOnly || mapping.isLocalPathValid()) result.add(mapping.clone());
    }
    return result;
  }

  public static List<ExcludedPath> cloneExcludedPaths(List<ExcludedPath> paths) {
    List<ExcludedPath> result = new ArrayList<ExcludedPath>();
    for (ExcludedPath path : paths) {
      result.add(path.clone());
    }
    return result;
  }

  /** A new server maps the project's folder to its root. */
  public static void addDefaultMappings(Project project, List<DeploymentPathMapping> mappings) {
    VirtualFile baseDir = project.getBaseDir();
    // Without a base directory no default mapping is added.
    if (baseDir != null) {
      // Maps the project's folder to the server's root for both the deploy path and the web path.
      mappings.add(new DeploymentPathMapping(baseDir.getPath(), "/", "/"));
    }
  }

  /**
   * The mapping whose deploy path holds the remote path most closely (strict: not the path itself); none for a path
   * under a remote excluded path, and then second is true (the path is excluded).
   */
  public Pair<DeploymentPathMapping, Boolean> getNearestMappingDeploy2Local(WebServerConfig.RemotePath path, boolean strict,
                                                                           WebServerConfig server) {
    return getNearestMappingDeploy2Local(path, strict, server, false);
  }

  public Pair<DeploymentPathMapping, Boolean> getNearestMappingDeploy2Local(WebServerConfig.RemotePath path, boolean strict,
                                                                           WebServerConfig server, boolean validOnly) {
    // Exclusion wins over any mapping: an excluded remote path reports no mapping with second
    // true, which tells callers it is excluded rather than unmapped (second false).
    if (isRemotePathExcluded(path, server, this)) return Pair.create(null, Boolean.TRUE);
    DeploymentPathMapping nearest = null;
    for (DeploymentPathMapping mapping : getPathMappings(server.getId())) {
      // Blank local paths are always skipped. validOnly also skips deploy paths that fail
      // validateDeployPath for this access type, such as a relative one over a protocol.
      if (!mapping.isLocalPathValid() || (validOnly && !mapping.isDeployPathValid(server.getFileTransferConfig().getAccessType().isProtocolBased()))) {
        continue;
      }
      if (mapping.isParentForDeployPath(path, strict, server) &&
          (nearest == null || nearest.isParentByDeployPath(mapping, server.isCaseSensitive()))) {
        nearest = mapping;
      }
    }
    return Pair.create(nearest, Boolean.FALSE);
  }

  public Pair<DeploymentPathMapping, Boolean> getNearestMappingDeploy2Local(FileObject file, boolean strict, WebServerConfig server) {
    return getNearestMappingDeploy2Local(server.getRemotePath(file), strict, server, false);
  }

  public Pair<DeploymentPathMapping, Boolean> getNearestMappingDeploy2Local(FileObject file, boolean strict, WebServerConfig server,
                                                                           boolean validOnly) {
    return getNearestMappingDeploy2Local(server.getRemotePath(file), strict, server, validOnly);
  }

  public Pair<DeploymentPathMapping, Boolean> getNearestMappingDeploy2Local(String path, boolean strict, WebServerConfig server) {
    return getNearestMappingDeploy2Local(new WebServerConfig.RemotePath(path), strict, server, false);
  }

  /** The mappings whose deploy paths lie strictly under the remote item; second is whether there are any. */
  public Pair<List<DeploymentPathMapping>, Boolean> getChildMappingsDeploy2Local(FileObject file, WebServerConfig server) {
    List<DeploymentPathMapping> result = new ArrayList<DeploymentPathMapping>();
    String path = server.getRemotePath(file).path;
    for (DeploymentPathMapping mapping : getPathMappings(server.getId())) {
      if (!mapping.isLocalPathValid()) continue;
      // Here the remote item is the parent and each mapping's deploy path the child, so a
      // non-empty remainder means the deploy path lies strictly below the item.
      String remainder = DeploymentPathUtils.getPathRemainder(path, mapping.getDeployPath(), server.isCaseSensitive());
      if (remainder != null && !remainder.isEmpty()) result.add(mapping);
    }
    return Pair.create(result, !result.isEmpty());
  }

  /**
   * The mapping whose local path holds the local path most closely (strict: not the path itself; validOnly: only
   * mappings with a valid deploy path; withWebPath: only mappings with a web path); second is whether the path is
   * that mapping's own local path.
   */
  public Pair<DeploymentPathMapping, Boolean> getNearestMappingForLocal(String localPath, boolean strict, boolean validOnly,
                                                                       boolean withWebPath, WebServerConfig server) {
    DeploymentPathMapping nearest = null;
    String nearestRemainder = null;
    for (DeploymentPathMapping mapping : getPathMappings(server.getId())) {
      if (!mapping.isLocalPathValid()) continue;
      if (validOnly && !mapping.isDeployPathValid(server.getFileTransferConfig().getAccessType().isProtocolBased())) continue;
      if (withWebPath && mapping.getWebPath().isEmpty()) continue;
      // Local paths are compared with the local file system's case rules.
      String remainder = DeploymentPathUtils.getPathRemainder(mapping.getLocalPath(), localPath, SystemInfo.isFileSystemCaseSensitive);
      if (remainder == null || (strict && remainder.isEmpty())) continue;
      // The shortest remainder belongs to the deepest local path. For /p/web/a.js, a mapping at
      // /p/web leaves a shorter remainder than one at /p and is chosen. On equal lengths the
      // mapping listed first stays.
      if (nearest == null || remainder.length() < nearestRemainder.length()) {
        nearest = mapping;
        nearestRemainder = remainder;
      }
    }
    // Second is true only when the best remainder is empty, that is when localPath is exactly the
    // mapping's local path, so it is always false with strict.
    return Pair.create(nearest, nearest != null && nearestRemainder.isEmpty());
  }

  /** Whether the name of the path's last part matches the exclude mask (patterns with * and ?, split by ';'). */
  public boolean isExcludedByName(String path) {
    if (excludeMask == null || path == null) return false;
    String name = path.replace('\\', '/');
    // Only the last name counts: a/b\c.log becomes c.log, and a path ending in a separator gives
    // an empty name.
    name = name.substring(name.lastIndexOf('/') + 1);
    for (String pattern : excludeMask.split(";")) {
      pattern = pattern.trim();
      if (pattern.isEmpty()) continue;
      // Each pattern is quoted as a literal, and the quoting is then broken around the wildcards.
      // *.log becomes \Q\E.*\Q.log\E, so * matches any run of characters and ? one character,
      // while dots stay literal. matches requires the whole name to match, case-sensitively.
      String regex = Pattern.quote(pattern).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
      if (name.matches(regex)) return true;
    }
    return false;
  }

  public static boolean isRemotePathExcluded(WebServerConfig.RemotePath path, WebServerConfig server, PublishConfig config) {
    for (ExcludedPath excluded : config.getExcludedPaths(server.getId())) {
      // One remote excluded path holding the path is enough; local entries never match here.
      if (excluded.isParentForRemotePath(path, server)) return true;
    }
    return false;
  }

  public static boolean isLocalPathExcluded(String localPath, WebServerConfig server, PublishConfig config) {
    for (ExcludedPath excluded : config.getExcludedPaths(server.getId())) {
      // Only local entries are checked, with the local file system's case rules.
      if (excluded.isLocal() && DeploymentPathUtils.isAncestor(excluded.getPath(), localPath, SystemInfo.isFileSystemCaseSensitive)) {
        return true;
      }
    }
    return false;
  }

  public int getFilePermissions() {
    return filePermissions;
  }

  public void setFilePermissions(int permissions) {
    filePermissions = permissions;
  }

  public int getFolderPermissions() {
    return folderPermissions;
  }

  public void setFolderPermissions(int permissions) {
    folderPermissions = permissions;
  }

  public boolean isOverwriteAll() {
    return overwriteAll;
  }

  public void setOverwriteAll(boolean overwriteAll) {
    this.overwriteAll = overwriteAll;
  }

  public boolean isPreserveTimestamps() {
    return preserveTimestamps;
  }

  public void setPreserveTimestamps(boolean preserveTimestamps) {
    this.preserveTimestamps = preserveTimestamps;
  }

  public PromptOnRemoteOverwrite getPromptOnRemoteOverwrite() {
    return promptOnRemoteOverwrite;
  }

  public void setPromptOnRemoteOverwrite(PromptOnRemoteOverwrite prompt) {
    promptOnRemoteOverwrite = prompt;
  }

  public boolean isNotifyRemoteChanges() {
    return notifyRemoteChanges;
  }

  public void setNotifyRemoteChanges(boolean notify) {
    notifyRemoteChanges = notify;
  }

  public TraceLevel getTraceLevel() {
    return traceLevel;
  }

  public void setTraceLevel(TraceLevel level) {
    traceLevel = level;
  }

  public boolean isStopOnFirstError() {
    return stopOnFirstError;
  }

  public void setStopOnFirstError(boolean stop) {
    stopOnFirstError = stop;
  }

  public boolean isDeleteMissingItems() {
    return deleteMissingItems;
  }

  public void setDeleteMissingItems(boolean delete) {
    deleteMissingItems = delete;
  }

  public boolean isCreateEmptyDirectories() {
    return createEmptyDirectories;
  }

  public void setCreateEmptyDirectories(boolean create) {
    createEmptyDirectories = create;
  }

  public boolean isPromptOnLocalOverwrite() {
    return promptOnLocalOverwrite;
  }

  public void setPromptOnLocalOverwrite(boolean prompt) {
    promptOnLocalOverwrite = prompt;
  }

  public String getExcludeMask() {
    return excludeMask;
  }

  public void setExcludeMask(String mask) {
    excludeMask = mask;
  }

  public AutoUploadState getAutoUploadState() {
    return autoUploadState;
  }

  public void setAutoUploadState(AutoUploadState state) {
    autoUploadState = state;
  }

  public boolean isAutoUploadExternalChanges() {
    return autoUploadExternalChanges;
  }

  public void setAutoUploadExternalChanges(boolean upload) {
    autoUploadExternalChanges = upload;
  }
}
