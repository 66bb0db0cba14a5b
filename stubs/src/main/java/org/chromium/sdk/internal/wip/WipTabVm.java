package org.chromium.sdk.internal.wip;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.regex.Pattern;
import org.chromium.sdk.Breakpoint;
import org.chromium.sdk.BreakpointTypeExtension;
import org.chromium.sdk.CallFrame;
import org.chromium.sdk.DebugContext;
import org.chromium.sdk.ExceptionData;
import org.chromium.sdk.JavascriptVm;
import org.chromium.sdk.JsArray;
import org.chromium.sdk.JsEvaluateContext;
import org.chromium.sdk.JsFunction;
import org.chromium.sdk.JsObject;
import org.chromium.sdk.JsScope;
import org.chromium.sdk.JsValue;
import org.chromium.sdk.JsVariable;
import org.chromium.sdk.RelayOk;
import org.chromium.sdk.RemoteValueMapping;
import org.chromium.sdk.Script;
import org.chromium.sdk.SyncCallback;
import org.chromium.sdk.TabDebugEventListener;
import org.chromium.sdk.TextStreamPosition;
import org.chromium.sdk.internal.v8native.BreakpointImpl;
import org.chromium.sdk.internal.websocket.WsConnection;
import org.chromium.sdk.util.GenericCallback;

/**
 * Stand-in for the Chrome debugging SDK's back end of a browser tab (the SDK is not served by any registry): the
 * {@link JavascriptVm} of a tab, speaking the browser's remote-debugging protocol (JSON commands, results and events) over
 * a {@link WsConnection}. Breakpoints, pauses with their call frames, scopes and values, evaluation and stepping are the
 * protocol's Debugger and Runtime domains; values are loaded when first asked for.
 */
public class WipTabVm implements JavascriptVm {
  private static final long TIMEOUT_SECONDS = 10;
  private static final RelayOk RELAY_OK = new RelayOk() {
  };

  private final WsConnection myConnection;
  private final TabDebugEventListener myTabListener;
  private final AtomicInteger myIds = new AtomicInteger();
  private final Map<Integer, Consumer<JsonObject>> myPending = new ConcurrentHashMap<Integer, Consumer<JsonObject>>();
  private final Map<String, Script> myScripts = new ConcurrentHashMap<String, Script>();
  private final Map<String, WipBreakpoint> myBreakpoints = new ConcurrentHashMap<String, WipBreakpoint>();
  /** Breakpoints the tab held already when they were set (their id is learnt when the tab stops at one). */
  private final List<WipBreakpoint> myUnlinked = new CopyOnWriteArrayList<WipBreakpoint>();
  private final AtomicLong myBreakpointIds = new AtomicLong();
  private volatile boolean myAttached = true;

  public WipTabVm(WsConnection connection, TabDebugEventListener tabListener) throws IOException {
    myConnection = connection;
    myTabListener = tabListener;
    connection.startListening(new WsConnection.Listener() {
      @Override
      public void textMessageRecieved(String text) {
        received(JsonParser.parseString(text).getAsJsonObject());
      }

      @Override
      public void errorMessage(Exception ex) {
      }

      @Override
      public void eofMessage() {
        closed();
      }
    });
    send("Debugger.enable", new JsonObject(), null);
    send("Page.enable", new JsonObject(), null);
    send("Page.getResourceTree", new JsonObject(), result -> {
      JsonObject frame = result.has("frameTree") ? result.getAsJsonObject("frameTree").getAsJsonObject("frame") : null;
      if (frame != null) myTabListener.navigated(frame.get("url").getAsString());
    });
  }

  /** A script the tab reported as parsed, known by its id in call frames from now on. */
  public void addScript(Script script) {
    myScripts.put(String.valueOf(script.getId()), script);
  }

  /** Sends a command; the consumer gets its result, or an object with "error" when the browser refused it. */
  void send(String method, JsonObject params, Consumer<JsonObject> resultConsumer) {
    int id = myIds.incrementAndGet();
    JsonObject message = new JsonObject();
    message.addProperty("id", id);
    message.addProperty("method", method);
    message.add("params", params);
    if (resultConsumer != null) myPending.put(id, resultConsumer);
    try {
      myConnection.sendTextualMessage(message.toString());
    }
    catch (IOException e) {
      myPending.remove(id);
      if (resultConsumer != null) resultConsumer.accept(error(e.getMessage()));
    }
  }

  /** Sends a command and waits for its result; not to be called from the connection's dispatch thread. */
  JsonObject call(String method, JsonObject params) {
    CompletableFuture<JsonObject> future = new CompletableFuture<JsonObject>();
    send(method, params, future::complete);
    try {
      return future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }
    catch (Exception e) {
      return error("no answer to " + method);
    }
  }

  private static JsonObject error(String message) {
    JsonObject error = new JsonObject();
    error.addProperty("message", message);
    JsonObject result = new JsonObject();
    result.add("error", error);
    return result;
  }

  private static String errorMessage(JsonObject result) {
    JsonElement error = result.get("error");
    if (error == null) return null;
    if (error.isJsonObject() && error.getAsJsonObject().has("message")) return error.getAsJsonObject().get("message").getAsString();
    return error.isJsonPrimitive() ? error.getAsString() : error.toString();
  }

  private void received(JsonObject message) {
    if (message.has("id")) {
      Consumer<JsonObject> consumer = myPending.remove(message.get("id").getAsInt());
      if (consumer == null) return;
      if (message.has("error")) {
        JsonObject result = new JsonObject();
        result.add("error", message.get("error"));
        consumer.accept(result);
      }
      else {
        consumer.accept(message.has("result") ? message.getAsJsonObject("result") : new JsonObject());
      }
      return;
    }
    String method = message.get("method").getAsString();
    JsonObject params = message.has("params") ? message.getAsJsonObject("params") : new JsonObject();
    if ("Debugger.paused".equals(method)) {
      myTabListener.getDebugEventListener().suspended(new WipDebugContext(params));
    }
    else if ("Debugger.resumed".equals(method)) {
      myTabListener.getDebugEventListener().resumed();
    }
    else if ("Page.frameNavigated".equals(method)) {
      JsonObject frame = params.getAsJsonObject("frame");
      if (!frame.has("parentId")) myTabListener.navigated(frame.get("url").getAsString());
    }
    else if ("Inspector.detached".equals(method)) {
      closed();
    }
  }

  private void closed() {
    if (!myAttached) return;
    myAttached = false;
    myTabListener.closed();
    myTabListener.getDebugEventListener().disconnected();
  }

  @Override
  public boolean detach() {
    if (!myAttached) return false;
    myAttached = false;
    myConnection.getCloser().signal(null, null);
    return true;
  }

  @Override
  public boolean isAttached() {
    return myAttached;
  }

  @Override
  public void suspend(final SuspendCallback callback) {
    send("Debugger.pause", new JsonObject(), result -> {
      if (callback == null) return;
      String error = errorMessage(result);
      if (error == null) callback.success(); else callback.failure(new Exception(error));
    });
  }

  @Override
  public RelayOk setBreakpoint(Breakpoint.Target target, int line, int column, boolean enabled, String condition, BreakpointCallback callback,
                               SyncCallback syncCallback) {
    WipBreakpoint breakpoint = new WipBreakpoint(target, line, column, enabled, condition);
    breakpoint.flush(callback, syncCallback);
    return RELAY_OK;
  }

  @Override
  public RelayOk setBreakOnException(final ExceptionCatchMode catchMode, final GenericCallback<ExceptionCatchMode> callback,
                                     final SyncCallback syncCallback) {
    JsonObject params = new JsonObject();
    params.addProperty("state", catchMode == ExceptionCatchMode.ALL ? "all" : catchMode == ExceptionCatchMode.UNCAUGHT ? "uncaught" : "none");
    send("Debugger.setPauseOnExceptions", params, result -> {
      String error = errorMessage(result);
      if (callback != null) {
        if (error == null) callback.success(catchMode); else callback.failure(new Exception(error));
      }
      if (syncCallback != null) syncCallback.callbackDone(null);
    });
    return RELAY_OK;
  }

  @Override
  public BreakpointTypeExtension getBreakpointTypeExtension() {
    return new BreakpointTypeExtension() {
      @Override
      public ScriptRegExpSupport getScriptRegExpSupport() {
        return RegExpTarget::new;
      }
    };
  }

  /** A breakpoint target of the scripts whose URL matches a regular expression. */
  static final class RegExpTarget extends Breakpoint.Target {
    final String myRegExp;

    RegExpTarget(String regExp) {
      myRegExp = regExp;
    }

    @Override
    public <R> R accept(Visitor<R> visitor) {
      return visitor instanceof BreakpointImpl.TargetExtendedVisitor ? ((BreakpointImpl.TargetExtendedVisitor<R>)visitor).visitRegExp(myRegExp)
                                                                       : visitor.visitUnknown(this);
    }
  }

  private final Map<String, CompletableFuture<Void>> myBreakpointChanges = new HashMap<String, CompletableFuture<Void>>();

  /**
   * Runs a change of the tab's breakpoints at a place once the change there before it is answered (it calls the Runnable it
   * is given then), so a removal and a new breakpoint at the same place do not cross on the way to the tab; changes at
   * other places go at once, in the order they come (before a navigation asked for after them).
   */
  private void changeBreakpoints(final String place, Consumer<Runnable> change) {
    final CompletableFuture<Void> answered = new CompletableFuture<>();
    CompletableFuture<Void> previous;
    synchronized (myBreakpointChanges) {
      previous = myBreakpointChanges.put(place, answered);
    }
    if (previous == null) previous = CompletableFuture.completedFuture(null);
    previous.thenRun(() -> change.accept(() -> {
      synchronized (myBreakpointChanges) {
        myBreakpointChanges.remove(place, answered);
      }
      answered.complete(null);
    }));
  }

  /** A breakpoint set by URL (or URL pattern) and line; changes are sent when it is flushed. */
  final class WipBreakpoint implements Breakpoint {
    private final long myId = myBreakpointIds.incrementAndGet();
    private final Target myTarget;
    private final int myLine;
    private final int myColumn;
    private volatile boolean myEnabled;
    private volatile String myCondition;
    private volatile String myProtocolId;
    private final String myPlace;

    WipBreakpoint(Target target, int line, int column, boolean enabled, String condition) {
      myPlace = (target instanceof RegExpTarget ? ((RegExpTarget)target).myRegExp : target instanceof Target.ScriptName
                 ? ((Target.ScriptName)target).getName() : String.valueOf(target)) + ":" + line + ":" + column;
      myTarget = target;
      myLine = line;
      myColumn = column;
      myEnabled = enabled;
      myCondition = condition;
    }

    @Override public long getId() { return myId; }
    @Override public Target getTarget() { return myTarget; }
    @Override public long getLineNumber() { return myLine; }
    @Override public boolean isEnabled() { return myEnabled; }
    @Override public void setEnabled(boolean enabled) { myEnabled = enabled; }
    @Override public String getCondition() { return myCondition; }
    @Override public void setCondition(String condition) { myCondition = condition; }

    @Override
    public RelayOk clear(final BreakpointCallback callback, final SyncCallback syncCallback) {
      changeBreakpoints(myPlace, answered -> remove(result -> done(result, callback, syncCallback, answered)));
      return RELAY_OK;
    }

    /** Sends the breakpoint as it now is: removed from the tab, then set again when it is enabled. */
    @Override
    public RelayOk flush(final BreakpointCallback callback, final SyncCallback syncCallback) {
      changeBreakpoints(myPlace, answered -> remove(removed -> {
        if (!myEnabled) {
          done(removed, callback, syncCallback, answered);
          return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("lineNumber", myLine);
        if (myColumn > 0) params.addProperty("columnNumber", myColumn);
        if (myTarget instanceof RegExpTarget) params.addProperty("urlRegex", ((RegExpTarget)myTarget).myRegExp);
        else if (myTarget instanceof Target.ScriptName) params.addProperty("url", ((Target.ScriptName)myTarget).getName());
        if (myCondition != null) params.addProperty("condition", myCondition);
        Consumer<JsonObject> set = result -> {
          if (result.has("breakpointId")) {
            myProtocolId = result.get("breakpointId").getAsString();
            myBreakpoints.put(myProtocolId, this);
          }
          else if (String.valueOf(errorMessage(result)).contains("already exists")) {
            // the tab holds a breakpoint at this place already (a set that crossed the page's change of process ran in both
            // of its processes): it is this one, known by its id once the tab stops at it
            myUnlinked.add(this);
            result = new JsonObject();
          }
          done(result, callback, syncCallback, answered);
        };
        send("Debugger.setBreakpointByUrl", params, result -> {
          String error = errorMessage(result);
          if (error == null || !error.contains("not enabled")) {
            set.accept(result);
            return;
          }
          // the tab's page changed process while it navigated: its debugger is enabled again, then the breakpoint set
          send("Debugger.enable", new JsonObject(), enabled -> send("Debugger.setBreakpointByUrl", params, set));
        });
      }));
      return RELAY_OK;
    }

    private void remove(Consumer<JsonObject> then) {
      myUnlinked.remove(this);
      String protocolId = myProtocolId;
      if (protocolId == null) {
        then.accept(new JsonObject());
        return;
      }
      myProtocolId = null;
      myBreakpoints.remove(protocolId);
      JsonObject params = new JsonObject();
      params.addProperty("breakpointId", protocolId);
      send("Debugger.removeBreakpoint", params, then);
    }

    private void done(JsonObject result, BreakpointCallback callback, SyncCallback syncCallback, Runnable answered) {
      answered.run();
      String error = errorMessage(result);
      if (callback != null) {
        if (error == null) callback.success(this); else callback.failure(error);
      }
      if (syncCallback != null) syncCallback.callbackDone(null);
    }
  }

  /** One pause of the tab: its call frames, the breakpoints hit, the exception thrown. */
  final class WipDebugContext implements DebugContext {
    private final JsonObject myParams;
    private final List<WipCallFrame> myFrames = new ArrayList<WipCallFrame>();
    private final ValueMapping myMapping = new ValueMapping();

    WipDebugContext(JsonObject params) {
      myParams = params;
      for (JsonElement frame : params.getAsJsonArray("callFrames")) myFrames.add(new WipCallFrame(frame.getAsJsonObject(), myMapping));
    }

    @Override
    public State getState() {
      String reason = myParams.get("reason").getAsString();
      return "exception".equals(reason) || "promiseRejection".equals(reason) ? State.EXCEPTION : State.NORMAL;
    }

    @Override
    public ExceptionData getExceptionData() {
      if (getState() != State.EXCEPTION) return null;
      final JsonObject data = myParams.has("data") ? myParams.getAsJsonObject("data") : new JsonObject();
      final WipValue value = new WipValue(data, myMapping);
      return new ExceptionData() {
        @Override public JsObject getExceptionValue() { return value.asObject(); }
        @Override public boolean isUncaught() { return data.has("uncaught") && data.get("uncaught").getAsBoolean(); }
        @Override public String getExceptionMessage() { return value.getValueString(); }
      };
    }

    @Override
    public List<? extends CallFrame> getCallFrames() {
      return myFrames;
    }

    @Override
    public Collection<? extends Breakpoint> getBreakpointsHit() {
      List<Breakpoint> hit = new ArrayList<Breakpoint>();
      if (myParams.has("hitBreakpoints")) {
        for (JsonElement id : myParams.getAsJsonArray("hitBreakpoints")) {
          Breakpoint breakpoint = myBreakpoints.containsKey(id.getAsString()) ? myBreakpoints.get(id.getAsString()) : link(id.getAsString());
          if (breakpoint != null) hit.add(breakpoint);
        }
      }
      return hit;
    }

    /**
     * The breakpoint the tab held already, of those that the stand-in set, that the top frame stopped at: the nearest one at
     * or before its line in its script; it is known by the id from now on.
     */
    private WipBreakpoint link(String id) {
      if (myFrames.isEmpty()) return null;
      Script script = myFrames.get(0).getScript();
      int line = myFrames.get(0).getStatementStartPosition().getLine();
      WipBreakpoint nearest = null;
      for (WipBreakpoint breakpoint : myUnlinked) {
        Breakpoint.Target target = breakpoint.getTarget();
        boolean inScript = script != null && script.getName() != null
                           && (target instanceof RegExpTarget ? Pattern.compile(((RegExpTarget)target).myRegExp).matcher(script.getName()).find()
                               : target instanceof Breakpoint.Target.ScriptName && ((Breakpoint.Target.ScriptName)target).getName().equals(script.getName()));
        if (inScript && breakpoint.myLine <= line && (nearest == null || breakpoint.myLine > nearest.myLine)) nearest = breakpoint;
      }
      if (nearest == null || !myUnlinked.remove(nearest)) return null;
      nearest.myProtocolId = id;
      myBreakpoints.put(id, nearest);
      return nearest;
    }

    @Override
    public void continueVm(StepAction stepAction, int stepCount, final ContinueCallback callback) {
      String method = stepAction == StepAction.IN ? "Debugger.stepInto" : stepAction == StepAction.OVER ? "Debugger.stepOver"
                      : stepAction == StepAction.OUT ? "Debugger.stepOut" : "Debugger.resume";
      send(method, new JsonObject(), result -> {
        if (callback == null) return;
        String error = errorMessage(result);
        if (error == null) callback.success(); else callback.failure(error);
      });
    }

    @Override
    public JsEvaluateContext getGlobalEvaluateContext() {
      return new WipEvaluateContext(null, myMapping);
    }

    @Override
    public RemoteValueMapping getDefaultRemoteValueMapping() {
      return myMapping;
    }
  }

  /** The objects' properties loaded during one pause, dropped when asked. */
  static final class ValueMapping implements RemoteValueMapping {
    final Map<String, List<WipVariable>> myProperties = new ConcurrentHashMap<String, List<WipVariable>>();

    @Override
    public void clearCaches() {
      myProperties.clear();
    }
  }

  final class WipCallFrame implements CallFrame {
    private final JsonObject myFrame;
    private final ValueMapping myMapping;

    WipCallFrame(JsonObject frame, ValueMapping mapping) {
      myFrame = frame;
      myMapping = mapping;
    }

    @Override
    public List<? extends JsScope> getVariableScopes() {
      List<JsScope> scopes = new ArrayList<JsScope>();
      for (JsonElement element : myFrame.getAsJsonArray("scopeChain")) {
        final JsonObject scope = element.getAsJsonObject();
        final WipValue object = new WipValue(scope.getAsJsonObject("object"), myMapping);
        scopes.add(new JsScope() {
          @Override
          public Type getType() {
            String type = scope.get("type").getAsString();
            for (Type t : Type.values()) {
              if (t.name().equalsIgnoreCase(type)) return t;
            }
            return Type.UNKNOWN;
          }

          @Override
          public List<? extends JsVariable> getVariables() {
            return object.loadProperties(null);
          }
        });
      }
      return scopes;
    }

    @Override
    public JsVariable getReceiverVariable() {
      return myFrame.has("this") ? new WipVariable("this", new WipValue(myFrame.getAsJsonObject("this"), myMapping), "this") : null;
    }

    @Override
    public Script getScript() {
      return myScripts.get(myFrame.getAsJsonObject("location").get("scriptId").getAsString());
    }

    @Override
    public TextStreamPosition getStatementStartPosition() {
      return position(myFrame.getAsJsonObject("location"));
    }

    @Override
    public String getFunctionName() {
      return myFrame.get("functionName").getAsString();
    }

    @Override
    public JsEvaluateContext getEvaluateContext() {
      return new WipEvaluateContext(myFrame.get("callFrameId").getAsString(), myMapping);
    }
  }

  private static TextStreamPosition position(final JsonObject location) {
    return new TextStreamPosition() {
      @Override public int getOffset() { return -1; }
      @Override public int getLine() { return location.get("lineNumber").getAsInt(); }
      @Override public int getColumn() { return location.has("columnNumber") ? location.get("columnNumber").getAsInt() : 0; }
    };
  }

  /** Evaluates in a call frame, or in the page's global object when the frame is null. */
  final class WipEvaluateContext implements JsEvaluateContext {
    private final String myCallFrameId;
    private final ValueMapping myMapping;

    WipEvaluateContext(String callFrameId, ValueMapping mapping) {
      myCallFrameId = callFrameId;
      myMapping = mapping;
    }

    /**
     * Both evaluate methods ignore additionalContext in this stub. The SDK, by contrast, adds its
     * names, each mapped to an object ref id, to the expression's scope.
     */
    @Override
    public void evaluateSync(String expression, Map<String, String> additionalContext, EvaluateCallback evaluateCallback) {
      CompletableFuture<JsonObject> future = new CompletableFuture<JsonObject>();
      evaluate(expression, future::complete);
      JsonObject result;
      try {
        result = future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
      }
      catch (Exception e) {
        result = error("no answer to the evaluation");
      }
      report(expression, result, evaluateCallback);
    }

    @Override
    public RelayOk evaluateAsync(final String expression, Map<String, String> additionalContext, final EvaluateCallback evaluateCallback,
                                 final SyncCallback syncCallback) {
      evaluate(expression, result -> {
        RuntimeException exception = null;
        try {
          report(expression, result, evaluateCallback);
        }
        catch (RuntimeException e) {
          exception = e;
        }
        if (syncCallback != null) syncCallback.callbackDone(exception);
      });
      return RELAY_OK;
    }

    private void evaluate(String expression, Consumer<JsonObject> consumer) {
      JsonObject params = new JsonObject();
      params.addProperty("expression", expression);
      if (myCallFrameId != null) params.addProperty("callFrameId", myCallFrameId);
      send(myCallFrameId != null ? "Debugger.evaluateOnCallFrame" : "Runtime.evaluate", params, consumer);
    }

    private void report(String expression, JsonObject result, EvaluateCallback callback) {
      if (callback == null) return;
      String error = errorMessage(result);
      if (error == null && result.has("exceptionDetails")) {
        JsonObject details = result.getAsJsonObject("exceptionDetails");
        error = details.has("exception") && details.getAsJsonObject("exception").has("description")
                ? details.getAsJsonObject("exception").get("description").getAsString() : details.get("text").getAsString();
      }
      if (error != null) callback.failure(error);
      else callback.success(new WipVariable(expression, new WipValue(result.getAsJsonObject("result"), myMapping), null));
    }
  }

  static final class WipVariable implements JsVariable {
    private final String myName;
    private final JsValue myValue;
    private final String myQualifiedName;

    WipVariable(String name, JsValue value, String qualifiedName) {
      myName = name;
      myValue = value;
      myQualifiedName = qualifiedName;
    }

    @Override public boolean isReadable() { return myValue != null; }
    @Override public JsValue getValue() { return myValue; }
    @Override public String getName() { return myName; }
    @Override public boolean isMutable() { return myQualifiedName != null; }
    @Override public String getFullyQualifiedName() { return myQualifiedName; }
  }

  /** A value as the protocol describes it (a remote object); an object's properties are loaded when first asked for. */
  final class WipValue implements JsArray, JsFunction {
    private final JsonObject myObject;
    private final ValueMapping myMapping;

    WipValue(JsonObject object, ValueMapping mapping) {
      myObject = object;
      myMapping = mapping;
    }

    private String string(String name) {
      JsonElement element = myObject.get(name);
      return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    @Override
    public Type getType() {
      String type = string("type");
      String subtype = string("subtype");
      if ("object".equals(type)) {
        if ("null".equals(subtype)) return Type.TYPE_NULL;
        if ("array".equals(subtype)) return Type.TYPE_ARRAY;
        if ("regexp".equals(subtype)) return Type.TYPE_REGEXP;
        if ("date".equals(subtype)) return Type.TYPE_DATE;
        if ("error".equals(subtype)) return Type.TYPE_ERROR;
        return Type.TYPE_OBJECT;
      }
      if ("function".equals(type)) return Type.TYPE_FUNCTION;
      if ("number".equals(type) || "bigint".equals(type)) return Type.TYPE_NUMBER;
      if ("boolean".equals(type)) return Type.TYPE_BOOLEAN;
      if ("undefined".equals(type)) return Type.TYPE_UNDEFINED;
      return Type.TYPE_STRING;
    }

    @Override
    public String getValueString() {
      if (myObject.has("unserializableValue")) return string("unserializableValue");
      JsonElement value = myObject.get("value");
      if (value != null && value.isJsonPrimitive()) return value.getAsJsonPrimitive().isString() ? value.getAsString() : value.toString();
      if (value != null && value.isJsonNull()) return "null";
      if ("undefined".equals(string("type"))) return "undefined";
      String description = string("description");
      return description != null ? description : string("className");
    }

    @Override
    public JsObject asObject() {
      return string("objectId") != null ? this : null;
    }

    /**
     * In this stub, isTruncated is always false and reloadHeavyValue only runs its callbacks at
     * once. The SDK, by contrast, can load just the start of a long string and then reload the
     * whole of it through reloadHeavyValue.
     */
    @Override
    public boolean isTruncated() {
      return false;
    }

    @Override
    public RelayOk reloadHeavyValue(ReloadBiggerCallback callback, SyncCallback syncCallback) {
      if (callback != null) callback.done();
      if (syncCallback != null) syncCallback.callbackDone(null);
      return RELAY_OK;
    }

    @Override
    public String getClassName() {
      return string("className");
    }

    /** Own properties (or, with internal, the internal ones) as Runtime.getProperties gives them, kept for the pause. */
    List<WipVariable> loadProperties(String parentName) {
      String objectId = string("objectId");
      if (objectId == null) return Collections.emptyList();
      List<WipVariable> properties = myMapping.myProperties.get(objectId);
      if (properties != null) return properties;
      properties = new ArrayList<WipVariable>();
      List<WipVariable> internal = new ArrayList<WipVariable>();
      JsonObject params = new JsonObject();
      params.addProperty("objectId", objectId);
      params.addProperty("ownProperties", true);
      JsonObject result = call("Runtime.getProperties", params);
      if (result.has("result")) {
        for (JsonElement element : result.getAsJsonArray("result")) {
          JsonObject property = element.getAsJsonObject();
          if (!property.has("value")) continue;
          String name = property.get("name").getAsString();
          String qualified = parentName == null ? name : name.matches("\\d+") ? parentName + "[" + name + "]" : parentName + "." + name;
          properties.add(new WipVariable(name, new WipValue(property.getAsJsonObject("value"), myMapping), qualified));
        }
      }
      if (result.has("internalProperties")) {
        for (JsonElement element : result.getAsJsonArray("internalProperties")) {
          JsonObject property = element.getAsJsonObject();
          if (property.has("value")) internal.add(new WipVariable(property.get("name").getAsString(), new WipValue(property.getAsJsonObject("value"), myMapping), null));
        }
      }
      myMapping.myProperties.put(objectId, properties);
      myMapping.myProperties.put(objectId + " internal", internal);
      return properties;
    }

    @Override
    public Collection<? extends JsVariable> getProperties() {
      return loadProperties(null);
    }

    @Override
    public Collection<? extends JsVariable> getInternalProperties() {
      loadProperties(null);
      List<WipVariable> internal = myMapping.myProperties.get(string("objectId") + " internal");
      return internal == null ? Collections.<JsVariable>emptyList() : internal;
    }

    @Override
    public JsVariable getProperty(String name) {
      for (JsVariable property : getProperties()) {
        if (property.getName().equals(name)) return property;
      }
      return null;
    }

    @Override
    public JsArray asArray() {
      return getType() == Type.TYPE_ARRAY ? this : null;
    }

    @Override
    public JsFunction asFunction() {
      return getType() == Type.TYPE_FUNCTION ? this : null;
    }

    @Override
    public String getRefId() {
      return string("objectId");
    }

    @Override
    public long length() {
      JsVariable length = getProperty("length");
      return length == null ? 0 : Long.parseLong(length.getValue().getValueString());
    }

    @Override
    public JsVariable get(long index) {
      return getProperty(String.valueOf(index));
    }

    @Override
    public SortedMap<Integer, ? extends JsVariable> toSparseArray() {
      SortedMap<Integer, JsVariable> elements = new TreeMap<Integer, JsVariable>();
      for (JsVariable property : getProperties()) {
        if (property.getName().matches("\\d+")) elements.put(Integer.valueOf(property.getName()), property);
      }
      return elements;
    }

    /** The function's location, from its internal property [[FunctionLocation]]. */
    private JsonObject functionLocation() {
      for (JsVariable property : getInternalProperties()) {
        if ("[[FunctionLocation]]".equals(property.getName())) {
          JsonElement value = ((WipValue)property.getValue()).myObject.get("value");
          if (value != null && value.isJsonObject()) return value.getAsJsonObject();
        }
      }
      return null;
    }

    @Override
    public Script getScript() {
      JsonObject location = functionLocation();
      return location == null ? null : myScripts.get(location.get("scriptId").getAsString());
    }

    @Override
    public TextStreamPosition getOpenParenPosition() {
      JsonObject location = functionLocation();
      return location == null ? null : position(location);
    }
  }
}
