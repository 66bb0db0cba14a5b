/*
 * Keeps the tree of loaded scripts that the scripts view shows. addScript and removeScript split
 * each script URL into segments and walk or build a DirectoryInfo path from the shared root, keyed
 * by segment name. Each change debounces a notification to the registered listeners through an
 * Alarm. getRawLocation maps a source position to a generated location through the scripts' source
 * maps.
 */
package com.intellij.javascript.debugger.scripts;

import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.Alarm;
import com.intellij.util.SmartList;
import com.jetbrains.javascript.debugger.Location;
import com.jetbrains.javascript.debugger.Url;
import com.jetbrains.javascript.debugger.sourcemap.MappingEntry;
import com.jetbrains.javascript.debugger.sourcemap.SourceMap;

import gnu.trove.TObjectProcedure;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ScriptManager {
  private final DirectoryInfo root = new DirectoryInfo("<root>", "");
  private final JSDebugProcess<?> debugProcess;

  private final List<Runnable> listeners = new SmartList<Runnable>();
  private final Alarm updateScriptsQueue;
  private final Runnable updateScriptsRequest;

  public ScriptManager(JSDebugProcess<?> debugProcess) {
    this.debugProcess = debugProcess;

    // The Alarm is disposed with the debug process, after which queueUpdate stops scheduling.
    updateScriptsQueue = new Alarm((Disposable)debugProcess);
    updateScriptsRequest = new Runnable() {
      @Override
      public void run() {
        for (Runnable listener : listeners) {
          listener.run();
        }
      }
    };
  }

  public JSDebugProcess getDebugProcess() {
    return debugProcess;
  }

  public String getBrowserName() {
    return debugProcess.getBrowserName();
  }

  public void addScript(ScriptInfo info) {
    if (StringUtil.isEmpty(info.getUrl())) {
      return;
    }

    DirectoryInfo parent = root;
    List<String> path = splitUrl(info);
    int i = 0;
    boolean notFirst = false;
    StringBuilder urlBuilder = new StringBuilder();
    do {
      String name = path.get(i);
      if (notFirst) {
        urlBuilder.append('/');
      }
      else {
        notFirst = true;
      }
      urlBuilder.append(name);
      if (path.size() - 1 == i) {
        name = fileNodeName(name, info);
        // A new entry replaces any existing one with the same name, a directory included.
        parent.children.put(name, new FileInfo(name, urlBuilder.toString(), info));
        queueUpdate();
        return;
      }

      FileInfo fileInfo = parent.children.get(name);
      if (fileInfo instanceof DirectoryInfo) {
        parent = (DirectoryInfo)fileInfo;
      }
      else {
        DirectoryInfo child = new DirectoryInfo(name, urlBuilder.toString());
        parent.children.put(name, child);
        parent = child;
      }
      i++;
    }
    while (true);
  }

  public void removeScript(ScriptInfo info) {
    if (StringUtil.isEmpty(info.getUrl())) {
      return;
    }

    // Walks the same path as addScript and records each directory visited. The walk ends when a
    // directory is missing or when the file entry is removed, since both return null.
    DirectoryInfo child = root;
    List<String> path = splitUrl(info);
    int pathListOffset = 0;
    List<DirectoryInfo> parents = new ArrayList<DirectoryInfo>();
    do {
      boolean isFile;
      if (child == null) {
        break;
      }
      parents.add(child);

      isFile = path.size() - pathListOffset == 1;
      String name = path.get(pathListOffset++);
      child = child.findChildAndRemoveIfFile(isFile ? fileNodeName(name, info) : name, isFile);
    }
    while (true);

    // Prunes emptied directories deepest first, so a chain that held only this script vanishes.
    // Index 0, the root, is never removed.
    for (int i = parents.size() - 1; i >= 1; i--) {
      DirectoryInfo parent = parents.get(i);
      if (!parent.hasChildren()) {
        parents.get(i - 1).children.remove(parent.getName());
      }
    }
    queueUpdate();
  }

  /** A file node's name: the file's, with the script's start line and column where it does not start the file. */
  private static String fileNodeName(String name, ScriptInfo info) {
    if (info.getStartLine() <= 0) return name;
    return name + ':' + Integer.toString(info.getStartLine() + 1) + ':' + Integer.toString(info.getStartColumn() + 1);
  }

  private List<String> splitUrl(ScriptInfo info) {
    Url url = info.getIdeaUrl();
    // When files live only in the local file system, the scheme is dropped from the first segment.
    String protocolWithPostfix = debugProcess.filesOnlyInLocalFileSystem() ? "" : url.getScheme() + "://";
    String path = url.getPath();

    List<String> result = StringUtil.split(path, "/");
    // Without an authority, the first path segment carries the scheme prefix; otherwise the
    // authority becomes a new first segment.
    if (url.getAuthority() == null) {
      result.set(0, protocolWithPostfix + result.get(0));
    }
    else {
      result.add(0, protocolWithPostfix + url.getAuthority());
    }
    if (path.charAt(path.length() - 1) == '/') {
      // A path ending in '/' gets a "<index>" leaf, so the page itself is a file node.
      result.add("<index>");
    }

    // Query parameters stay on the last segment for non-.js paths, so the same page with different
    // parameters gives distinct nodes.
    if (!path.endsWith(".js") && url.getParametersPart() != null) {
      int lastIndex = result.size() - 1;
      result.set(lastIndex, result.get(lastIndex) + url.getParametersPart());
    }
    return result;
  }

  private void queueUpdate() {
    if (!updateScriptsQueue.isDisposed()) {
      // Cancelling first means a burst of changes yields one listener run, 500 ms after the last
      // change, in any modality state.
      updateScriptsQueue.cancelAllRequests();
      updateScriptsQueue.addRequest(updateScriptsRequest, 500, ModalityState.any());
    }
  }

  public void addListener(Runnable listener) {
    listeners.add(listener);
  }

  public Project getProject() {
    return debugProcess.getSession().getProject();
  }

  public FileInfo getRootFileInfo() {
    return root;
  }

  @Nullable
  public Location getRawLocation(Url sourceUrl, int sourceLine) {
    String sourceUrlAsString = sourceUrl.toDecodedForm(false);
    // Windows separators in local paths are turned into '/' to match URLs in source maps.
    if (SystemInfo.isWindows && sourceUrl.isInLocalFileSystem()) {
      sourceUrlAsString = sourceUrlAsString.replace('\\', '/');
    }
    return getRawLocation(sourceUrlAsString, sourceLine);
  }

  @Nullable
  private Location getRawLocation(final String sourceUrl, final int sourceLine) {
    final Ref<Location> result = Ref.create();
    debugProcess.forEachScript(new TObjectProcedure<ScriptInfo>() {
      @Override
      public boolean execute(ScriptInfo info) {
        SourceMap map = info.getSourceMap();
        if (map != null) {
          List<MappingEntry> entries = map.findEntries(sourceUrl, sourceLine);
          if (entries != null) {
            // Only the first mapping entry found is used.
            MappingEntry entry = entries.get(0);
            result.set(new Location(info.getUrl(), entry.getGeneratedLine(), entry.getGeneratedColumn()));
          }
        }
        // Returning false once a location is set asks forEachScript to stop, so the first script
        // whose map matches wins.
        return result.isNull();
      }
    });
    return result.get();
  }

  public void clear() {
    root.clear();
    queueUpdate();
  }
}
