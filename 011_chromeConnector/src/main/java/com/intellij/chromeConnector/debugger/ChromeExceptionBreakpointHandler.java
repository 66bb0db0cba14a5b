/*
 * Maps the IDE's JavaScript exception breakpoints onto the VM's single break-on-exception switch.
 * Registering and unregistering run as requests queued on the connection. A lock-guarded set of
 * active breakpoints decides when to flip the switch: the first registration sets catch mode ALL,
 * and emptying the set sets NONE. When execution stops on an exception, findBreakpoint reads the
 * thrown object's "type" property and picks the active breakpoint that should own the stop.
 */
package com.intellij.chromeConnector.debugger;

import com.intellij.javascript.debugger.breakpoints.JavaScriptExceptionBreakpointProperties;
import com.intellij.javascript.debugger.breakpoints.JavaScriptExceptionBreakpointType;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;

import java.util.HashSet;
import java.util.Set;

import org.chromium.sdk.ExceptionData;
import org.chromium.sdk.JavascriptVm;
import org.chromium.sdk.JsObject;
import org.chromium.sdk.JsValue;
import org.chromium.sdk.JsVariable;
import org.chromium.sdk.util.GenericCallback;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChromeExceptionBreakpointHandler extends XBreakpointHandler<XBreakpoint<JavaScriptExceptionBreakpointProperties>> {
  private static final Logger LOG = Logger.getInstance("#com.intellij.chromeConnector.debugger.ChromeExceptionBreakpointHandler");
  private final V8DebugProcess debugProcess;

  private final Object myLock = new Object();
  /**
   * Every read or write of this set happens inside synchronized (myLock).
   */
  private final Set<XBreakpoint<JavaScriptExceptionBreakpointProperties>> activeBreakpoints = new HashSet<XBreakpoint<JavaScriptExceptionBreakpointProperties>>();

  public ChromeExceptionBreakpointHandler(V8DebugProcess debugProcess) {
    super(JavaScriptExceptionBreakpointType.class);
    this.debugProcess = debugProcess;
  }

  public void registerBreakpoint(@NotNull final XBreakpoint<JavaScriptExceptionBreakpointProperties> breakpoint) {
    debugProcess.getConnection().queueRequest(new Runnable() {
      @Override
      public void run() {
        boolean add;
        synchronized (myLock) {
          // Emptiness is checked before adding, so only the step from zero to one breakpoint sends
          // a request. For example, registering a second breakpoint leaves add false.
          add = activeBreakpoints.isEmpty();
          activeBreakpoints.add(breakpoint);
        }
        if (add) {
          GenericCallback<JavascriptVm.ExceptionCatchMode> callback = new GenericCallback<JavascriptVm.ExceptionCatchMode>() {
              @Override
              public void success(JavascriptVm.ExceptionCatchMode value) {
              }

              // Failure is logged and shown to the user in the session, while success needs no
              // action.
              public void failure(Exception exception) {
                LOG.info(exception);
                debugProcess.getSession().reportError("Cannot set exception breakpoint: " + exception.getMessage());
              }
            };
          // ALL is requested whatever exception names the breakpoints carry. Choosing which
          // breakpoint applies happens later, in findBreakpoint.
          debugProcess.getConnection().getJavascriptVm().setBreakOnException(JavascriptVm.ExceptionCatchMode.ALL, callback, null);
        }
      }
    });
  }

  public void unregisterBreakpoint(@NotNull final XBreakpoint<JavaScriptExceptionBreakpointProperties> breakpoint, boolean temporary) {
    debugProcess.getConnection().queueRequest(new Runnable() {
      @Override
      public void run() {
        boolean remove;
        synchronized (myLock) {
          activeBreakpoints.remove(breakpoint);
          // Removing first and then testing emptiness means only the last removal turns breaking
          // off. If the set is already empty, even an unknown breakpoint sends NONE again.
          remove = activeBreakpoints.isEmpty();
        }
        if (remove) {
          // No callback is passed, so a failure to disable is not reported to the session.
          debugProcess.getConnection().getJavascriptVm().setBreakOnException(JavascriptVm.ExceptionCatchMode.NONE, null, null);
        }
      }
    });
  }

  @Nullable
  public XBreakpoint<?> findBreakpoint(@Nullable ExceptionData exceptionData) {
    if (exceptionData == null) {
      return null;
    }

    String typeName = null;
    JsObject exceptionValue = exceptionData.getExceptionValue().asObject();
    // A null from asObject leaves typeName null, so the lookup can match only a breakpoint without
    // an exception name.
    if (exceptionValue != null) {
      try {
        JsVariable type = exceptionValue.getProperty("type");
        if (type != null) {
          JsValue typeValue = type.getValue();
          if (typeValue != null) {
            typeName = typeValue.getValueString();
          }
        }
      }
      catch (Exception e) {
        // Any failure reading the property is logged and treated as an unknown type, falling back
        // to a catch-all breakpoint.
        LOG.info(e);
      }
    }
    return findActiveBreakpoint(typeName);
  }

  // An exact name match wins; a breakpoint without an exception name catches everything else.
  @Nullable
  private XBreakpoint<?> findActiveBreakpoint(@Nullable String typeName) {
    synchronized (myLock) {
      XBreakpoint<?> anyException = null;
      // With breakpoints named "TypeError" and one unnamed, "TypeError" returns the named one.
      // "RangeError" or null returns the unnamed one, and with no unnamed breakpoint the result is
      // null. Among several unnamed breakpoints the last one visited is kept, in HashSet order.
      for (XBreakpoint<JavaScriptExceptionBreakpointProperties> breakpoint : activeBreakpoints) {
        String breakpointTypeName = breakpoint.getProperties().getExceptionName();
        if (breakpointTypeName == null) {
          anyException = breakpoint;
        }
        else if (breakpointTypeName.equals(typeName)) {
          return breakpoint;
        }
      }
      return anyException;
    }
  }
}
