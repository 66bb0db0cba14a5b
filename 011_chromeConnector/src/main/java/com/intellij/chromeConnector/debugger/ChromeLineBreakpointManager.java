/*
 * Links IDE line breakpoints to breakpoints in a V8 VM reached through the debug process's
 * connection. New breakpoints are queued as requests on that connection, and VM callbacks record
 * each IDE-to-VM pairing in a bidirectional multimap that is guarded by one lock. Unregistering
 * either clears the VM breakpoints or disables them and stashes them, so that the next register
 * re-enables them. VM targets are built either from a script name or from a regular expression
 * derived from the URL. Run-to-cursor breakpoints and a catch-all first-line breakpoint are kept
 * outside the pairing map, so the reverse lookups never return them.
 */
package com.intellij.chromeConnector.debugger;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.SystemInfoRt;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.StringBuilderSpinAllocator;
import com.intellij.util.containers.BidirectionalMultiMap;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.jetbrains.javascript.debugger.LineBreakpointManager;
import com.jetbrains.javascript.debugger.Location;
import com.jetbrains.javascript.debugger.Url;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.chromium.sdk.Breakpoint;
import org.chromium.sdk.BreakpointTypeExtension;
import org.chromium.sdk.JavascriptVm;
import org.chromium.sdk.internal.v8native.BreakpointImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChromeLineBreakpointManager implements LineBreakpointManager {

  private static final Logger LOG = Logger.getInstance(ChromeLineBreakpointManager.class);

  /**
   * One IDE breakpoint may own several VM breakpoints, and one VM breakpoint may belong to several
   * IDE breakpoints; pairs are added only by a successful VM callback, and the map is read and
   * written under lock.
   */
  private final BidirectionalMultiMap<XLineBreakpoint<XBreakpointProperties>, Breakpoint> breakpoints =
    new BidirectionalMultiMap<XLineBreakpoint<XBreakpointProperties>, Breakpoint>();
  /**
   * VM breakpoints disabled by a temporary unregister, kept per IDE breakpoint so that
   * re-registering flips them back on instead of asking the VM for new ones.
   */
  private final Map<XLineBreakpoint<?>, Breakpoint[]> temporaryDisabled = new THashMap<XLineBreakpoint<?>, Breakpoint[]>();
  /**
   * One-shot breakpoints made by runToPosition; they never enter the pairing map, so
   * findBreakpoint cannot map them to an IDE breakpoint.
   */
  private final Set<Breakpoint> runToCursorBreakpoints = new THashSet<Breakpoint>();
  private final V8DebugProcess<?> debugProcess;
  private final Object lock = new Object();
  /**
   * Stays -1 until the success callback in setAnyFirstLineBreakpoint stores the VM id, so
   * isAnyFirstLineBreakpoint is false for every breakpoint before then.
   */
  private long anyFirstLineBreakpointId = -1;

  ChromeLineBreakpointManager(V8DebugProcess debugProcess) {
    this.debugProcess = debugProcess;
  }

  public boolean isAnyFirstLineBreakpoint(Breakpoint breakpoint) {
    return anyFirstLineBreakpointId != -1 && breakpoint.getId() == anyFirstLineBreakpointId;
  }

  @Override
  public void doRegisterBreakpoint(@NotNull final XLineBreakpoint<XBreakpointProperties> breakpoint) {
    // Removing the entry makes re-enabling happen only once. Without a stored entry, a new VM
    // breakpoint is requested instead, on the connection's queue: the VM is there once attached.
    Breakpoint[] targets = temporaryDisabled.remove(breakpoint);
    if (targets == null) {
      debugProcess.getConnection().queueRequest(new Runnable() {
        @Override
        public void run() {
          debugProcess.setBreakpointRequested(breakpoint);
        }
      });
    }
    else {
      for (Breakpoint target : targets) {
        target.setEnabled(true);
        // doUnregisterBreakpoint removed this IDE breakpoint's key, so the callback's success puts
        // each pairing back into the map.
        target.flush(new MyBreakpointCallback(breakpoint), null);
      }
    }
  }

  @Override
  public void updateAllBreakpoints() {
    processAllBreakpoints(true, true);
  }

  /**
   * Unregistering here passes temporary=false, which clears the VM breakpoints and drops any
   * stash, so a following register requests fresh VM breakpoints; updateAllBreakpoints thus
   * recreates everything, while removeAllBreakpoints also clears run-to-cursor breakpoints.
   */
  private void processAllBreakpoints(final boolean unregister, final boolean register) {
    debugProcess.getConnection().queueRequest(new Runnable() {
      @Override
      public void run() {
        XLineBreakpoint<XBreakpointProperties>[] array;
        // The keys are copied under the lock because doUnregisterBreakpoint removes keys from this
        // map during the loop.
        synchronized (lock) {
          Set<XLineBreakpoint<XBreakpointProperties>> breakpoints = ChromeLineBreakpointManager.this.breakpoints.getKeys();
          //noinspection unchecked
          array = breakpoints.toArray(new XLineBreakpoint[breakpoints.size()]);
        }

        for (XLineBreakpoint<XBreakpointProperties> breakpoint : array) {
          if (unregister) {
            doUnregisterBreakpoint(breakpoint, false);
          }
          if (register) {
            doRegisterBreakpoint(breakpoint);
          }
        }

        if (unregister && !register) {
          clearRunToCursorBreakpoints();
        }
      }
    });
  }

  @Override
  public void removeAllBreakpoints() {
    processAllBreakpoints(true, false);
  }

  private class MyBreakpointCallback implements JavascriptVm.BreakpointCallback {
    private final XLineBreakpoint<XBreakpointProperties> breakpoint;

    public MyBreakpointCallback(XLineBreakpoint<XBreakpointProperties> breakpoint) {
      this.breakpoint = breakpoint;
    }

    @Override
    public void success(Breakpoint targetBreakpoint) {
      synchronized (lock) {
        // A second success for the same IDE breakpoint adds another VM breakpoint rather than
        // replacing the first.
        breakpoints.put(breakpoint, targetBreakpoint);
      }
      debugProcess.getSession().updateBreakpointPresentation(breakpoint, AllIcons.Debugger.Db_verified_breakpoint, null);
    }

    @Override
    public void failure(String errorMessage) {
      debugProcess.getSession().updateBreakpointPresentation(breakpoint, AllIcons.Debugger.Db_invalid_breakpoint, errorMessage);
    }
  }

  @Override
  public void setBreakpointOnActualLocation(XLineBreakpoint<XBreakpointProperties> breakpoint, Location actualLocation) {
    doSetBreakpoint(debugProcess.getConnection().getJavascriptVm(), actualLocation, breakpoint, new MyBreakpointCallback(breakpoint));
  }

  private void doSetBreakpoint(JavascriptVm vm, Location actualLocation, @Nullable XLineBreakpoint<XBreakpointProperties> breakpoint,
                               JavascriptVm.BreakpointCallback callback) {
    // The VM breakpoint is created enabled; run-to-cursor calls pass a null IDE breakpoint, so
    // they carry no condition.
    vm.setBreakpoint(createTarget(vm, actualLocation), actualLocation.getLine(), actualLocation.getColumn(), true,
                     breakpoint == null ? null : breakpoint.getCondition(), callback, null);
  }

  public void setAnyFirstLineBreakpoint(boolean filesOnlyInLocalFileSystem) {
    JavascriptVm vm = debugProcess.getConnection().getJavascriptVm();
    BreakpointTypeExtension.ScriptRegExpSupport regExpSupport = vm.getBreakpointTypeExtension().getScriptRegExpSupport();
    LOG.assertTrue(regExpSupport != null);

    String regExp;
    StringBuilder builder = StringBuilderSpinAllocator.alloc();
    try {
      // matches any script with the .js extension
      builder.append('\\').append('.');
      builder.append(SystemInfoRt.isFileSystemCaseSensitive ? "js" : "[jJ][sS]");
      if (filesOnlyInLocalFileSystem) {
        builder.append('$');
      }
      else {
        builder.append(PATTERN_PARAMETERS_POSTFIX);
      }
      regExp = builder.toString();
    }
    finally {
      StringBuilderSpinAllocator.dispose(builder);
    }

    String condition;
    if (filesOnlyInLocalFileSystem) {
      // stop only in files that declare a source map
      condition = "require('fs').readFileSync(__filename, 'utf-8').lastIndexOf('\\n//@ sourceMappingURL=') != -1";
    }
    else {
      condition = null;
    }
    vm.setBreakpoint(regExpSupport.createTarget(regExp), 0, -1, true, condition, new JavascriptVm.BreakpointCallback() {
      @Override
      public void success(Breakpoint breakpoint) {
        // Failure is ignored, so the id stays -1 and no breakpoint counts as the first-line one.
        anyFirstLineBreakpointId = breakpoint.getId();
      }

      @Override
      public void failure(String errorMessage) {
      }
    }, null);
  }

  @NotNull
  private Breakpoint.Target createTarget(JavascriptVm vm, Location location) {
    BreakpointTypeExtension breakpointTypeExtension = vm.getBreakpointTypeExtension();
    BreakpointTypeExtension.ScriptRegExpSupport regExpSupport = breakpointTypeExtension.getScriptRegExpSupport();
    String scriptName = location.getRawUrl();
    if (scriptName != null || regExpSupport == null) {
      if (regExpSupport == null) {
        LOG.warn("regExpSupport is not available");
      }
      Breakpoint.Target.ScriptName target = new Breakpoint.Target.ScriptName(scriptName == null ? location.getUrl().toExternalForm() : scriptName);
      //noinspection ConstantConditions
      if (target != null) return target;
    }
    else {
      //noinspection ConstantConditions
      Breakpoint.Target target = regExpSupport.createTarget(createUrlRegExp(location.getUrl()));
      if (target != null) return target;
    }
    throw new IllegalStateException();
  }

  private String createUrlRegExp(@NotNull Url url) {
    boolean windows = SystemInfo.isWindows && debugProcess.filesOnlyInLocalFileSystem();
    StringBuilder builder = StringBuilderSpinAllocator.alloc();
    try {
      builder.append('^');

      String s;
      int startIndex;

      if (debugProcess.filesOnlyInLocalFileSystem()) {
        s = url.getPath();
        startIndex = 0;
      }
      else {
        LOG.assertTrue(url.getScheme() != null, url);

        s = url.toExternalForm();
        String prefix = "://";
        // The scheme and :// were appended literally, so copying starts just after them in the
        // external form.
        startIndex = url.getScheme().length() + prefix.length();
        builder.append(url.getScheme()).append(prefix);

        if (SystemInfo.isUnix && url.isInLocalFileSystem()) {
          // host is optional for local files on Unix
          builder.append('(').append("localhost").append(")?");
        }
      }

      for (int index = startIndex; index < s.length(); index++) {
        char c = s.charAt(index);
        // On Windows in local-file mode, each separator matches either slash or backslash.
        if (windows && (c == '/' || c == '\\')) {
          builder.append("[/\\\\]");
          continue;
        }

        // escape regexp metacharacters
        if (StringUtil.containsChar(".?*+^$[](){}|-\\", c)) {
          builder.append('\\');
        }
        else if (!SystemInfo.isFileSystemCaseSensitive && Character.isLetter(c)) {
          char u = Character.toUpperCase(c);
          char l = Character.toLowerCase(c);
          // Letters with no case variant, where u equals l, are copied as they are.
          if (u != l) {
            // match the letter in either case
            builder.append('[').append(l).append(u).append(']');
            continue;
          }
        }
        builder.append(c);
      }
      builder.append(PATTERN_PARAMETERS_POSTFIX);
      return builder.toString();
    }
    finally {
      StringBuilderSpinAllocator.dispose(builder);
    }
  }

  /**
   * The optional tail lets a query, fragment or ;-parameter follow the match, so a.js?v=1 and
   * a.js#x both match.
   */
  private static final String PATTERN_PARAMETERS_POSTFIX = "([;?#].*)?$";

  @Override
  public void doUnregisterBreakpoint(XLineBreakpoint<XBreakpointProperties> breakpoint, boolean temporary) {
    final Breakpoint[] targets;
    synchronized (lock) {
      Set<Breakpoint> values = breakpoints.getValues(breakpoint);
      if (values.isEmpty()) {
        return;
      }

      targets = values.toArray(new Breakpoint[values.size()]);
      //noinspection SuspiciousMethodCalls
      if (temporary) {
        temporaryDisabled.put(breakpoint, targets);
      }
      else {
        temporaryDisabled.remove(breakpoint);
      }
      breakpoints.removeKey(breakpoint);
    }

    // The VM calls are made outside the lock, on the copied array.
    for (Breakpoint target : targets) {
      if (temporary) {
        target.setEnabled(false);
        // The flush has no callback, so no pairing is re-added while the breakpoint is disabled.
        target.flush(null, null);
      }
      else {
        target.clear(null, null);
      }
    }
  }

  @Nullable
  public XLineBreakpoint<XBreakpointProperties> findTopFirstLineBreakpoint(final String scriptName) {
    synchronized (lock) {
      for (final Breakpoint breakpoint : breakpoints.getValues()) {
        if (breakpoint.isEnabled() && breakpoint.getLineNumber() == 0) {
          if (breakpoint.getTarget().accept(new BreakpointImpl.TargetExtendedVisitor<Boolean>() {
            @Override
            public Boolean visitRegExp(String pattern) {
              try {
                return Pattern.compile(pattern).matcher(scriptName).matches();
              } catch (PatternSyntaxException e) {
                // A bad pattern is logged and treated as no match, so the scan goes on.
                LOG.error(e);
                return Boolean.FALSE;
              }
            }

            @Override
            public Boolean visitScriptName(String rawUrl) {
              return scriptName.equals(rawUrl);
            }

            @Override
            public Boolean visitScriptId(Object id) {
              return Boolean.FALSE;
            }

            @Override
            public Boolean visitUnknown(Breakpoint.Target target) {
              return Boolean.FALSE;
            }

            @Override
            public Boolean visitFunction(String scriptNameRegex) {
              return Boolean.FALSE;
            }
          })) {
            // more than one breakpoint may be linked to one VM breakpoint
            return ContainerUtil.getFirstItem(breakpoints.getKeys(breakpoint), null);
          }
        }
      }
    }
    return null;
  }

  @Nullable
  public XLineBreakpoint<?> findBreakpoint(Collection<? extends Breakpoint> vmBreakpoints) {
    if (vmBreakpoints.isEmpty()) {
      return null;
    }

    synchronized (lock) {
      for (Breakpoint breakpoint : vmBreakpoints) {
        // possible that more than one java breakpoint linked to one low-level breakpoint
        XLineBreakpoint item = ContainerUtil.getFirstItem(breakpoints.getKeys(breakpoint), null);
        if (item != null) {
          return item;
        }
      }
    }
    return null;
  }

  @Override
  public void runToPosition(final XSourcePosition position) {
    debugProcess.getConnection().queueRequest(new Runnable() {
      @Override
      public void run() {
        final Location location = debugProcess.getBreakpointLocation(position);
        doSetBreakpoint(debugProcess.getConnection().getJavascriptVm(), location, null, new JavascriptVm.BreakpointCallback() {
          @Override
          public void success(Breakpoint breakpoint) {
            synchronized (lock) {
              // Recorded only on success, so clearRunToCursorBreakpoints has something to remove
              // only after the VM accepted the breakpoint.
              runToCursorBreakpoints.add(breakpoint);
            }
          }

          @Override
          public void failure(String errorMessage) {
            debugProcess.getSession().reportError("Cannot run to cursor: " + errorMessage);
          }
        });
      }
    });
    debugProcess.resume();
  }

  @Override
  public void clearRunToCursorBreakpoints() {
    Breakpoint[] breakpoints;
    // The set is copied and emptied under the lock, and the VM clears happen outside it.
    synchronized (lock) {
      if (runToCursorBreakpoints.isEmpty()) {
        return;
      }

      breakpoints = runToCursorBreakpoints.toArray(new Breakpoint[runToCursorBreakpoints.size()]);
      runToCursorBreakpoints.clear();
    }

    for (Breakpoint breakpoint : breakpoints) {
      breakpoint.clear(null, null);
    }
  }
}
