/*
 * Turns one decoded debugger message, given as a type string, a request id and a map of named
 * string parameters, into a typed response object. createResponse checks the type against each
 * known name in turn and builds the matching response, parsing numeric parameters from their
 * string form. The request id is passed on only to responses that answer a request. An
 * unrecognised type is logged as an error and yields null, so callers must handle a null result.
 */
package com.intellij.firefoxConnector.commands.responses;

import com.intellij.javascript.debugger.ConsolePrinter;
import com.intellij.javascript.debugger.values.JSValueType;
import com.intellij.openapi.diagnostic.Logger;

import java.util.Map;

import org.jetbrains.annotations.NonNls;

public class ResponseFactory {
    private final static Logger LOG = Logger.getInstance("#com.intellij.firefoxConnector.commands.responses.ResponseFactory");

    /**
     * Only static members are used, and the private constructor keeps the class from being
     * instantiated.
     */
    private ResponseFactory() {
    }

    @NonNls
    private static final String FUNCTION_PARAMETER = "function";

    /**
     * Integer.parseInt and Long.parseLong throw NumberFormatException when a numeric parameter is
     * absent or malformed, so each branch needs its numeric keys to be present. String parameters
     * may be missing and then arrive as null.
     */
    public static FirefoxResponse createResponse(@NonNls String type, int id, @NonNls Map<String, String> parameters) {
        if ("string".equals(type)) {
            return new StringResponse(id, parameters.get("value"));
        }
        if ("error".equals(type)) {
            return new ErrorResponse(id, parameters.get("message"));
        }
        if ("finished".equals(type)) {
            return new FinishedResponse(id);
        }
        if ("breakpoint".equals(type)) {
            // The breakpoint id comes from the "id" parameter, not from the request id argument,
            // which this branch ignores.
            return new BreakpointStatusResponse(parameters.get("status"), Integer.parseInt(parameters.get("id")));
        }
        // Both breakpoint-hit variants read the same id, script tag, function name and log
        // message. Only the exception variant also requires url and line.
        if ("breakpointReached".equals(type) || "excBreakpointReached".equals(type)) {
            final int breakpointId = Integer.parseInt(parameters.get("id"));
            final long scriptTag = getScriptTagParameter(parameters);
            final String functionName = parameters.get(FUNCTION_PARAMETER);
            final String logMessage = parameters.get("log");
            if ("breakpointReached".equals(type)) {
                return new LineBreakpointReachedResponse(breakpointId, logMessage, scriptTag, functionName);
            }
            else {
                return new ExceptionBreakpointReachedResponse(breakpointId, parameters.get("url"),
                                                              Integer.parseInt(parameters.get("line")), logMessage, scriptTag, functionName);
            }
        }
        if ("suspended".equals(type)) {
            int line = Integer.parseInt(parameters.get("line"));
            return new SuspendedResponse(parameters.get("url"), line, getScriptTagParameter(parameters), parameters.get(FUNCTION_PARAMETER));
        }
        if ("disconnecting".equals(type)) {
            return new DisconnectingResponse();
        }
        if ("stackFrame".equals(type)) {
            final int frameIndex = Integer.parseInt(parameters.get("index"));
            final String functionName = parameters.get(FUNCTION_PARAMETER);
            int line = Integer.parseInt(parameters.get("line"));
            return new StackFrameInfoResponse(id, parameters.get("url"), line, getScriptTagParameter(parameters), functionName, frameIndex);
        }
        if ("value".equals(type)) {
            Integer marker;
            String name = parameters.get("name");
            int valueId = Integer.parseInt(parameters.get("valueId"));
            JSValueType valueType = JSValueType.byId(Integer.parseInt(parameters.get("valueType")));
            String stringValue = parameters.get("stringValue");
            // The marker is optional: when the key is absent the response carries a null marker
            // instead of throwing.
            String markerString = parameters.get("marker");
            if (markerString != null) {
                marker = Integer.valueOf(Integer.parseInt(markerString));
            }
            else {
                marker = null;
            }
            // A missing stringValue becomes an empty string, so this path never hands a null
            // display string on. className may still be null.
            return new ValueInfoResponse(id, name, valueId, valueType, parameters.get("className"), stringValue != null ? stringValue : "", marker);
        }
        if ("openSource".equals(type)) {
            return new OpenSourceResponse(parameters.get("url"));
        }
        if ("logMessage".equals(type)) {
            final String messageTypeString = parameters.get("type");
            // An unrecognised numeric message type falls back to INFO and is logged, so the
            // message is still shown. A non-numeric type still throws during parsing.
            ConsolePrinter.ConsoleMessageType messageType = ConsolePrinter.ConsoleMessageType.find(Integer.parseInt(messageTypeString));
            if (messageType == null) {
                messageType = ConsolePrinter.ConsoleMessageType.INFO;
                LOG.error("incorrect log message type: " + messageTypeString);
            }
            // Line stays -1 when no url is sent, because "line" is read, and so required, only
            // when a url is present. For example, a message with no url gives line -1.
            int line = -1;
            String url = parameters.get("url");
            if (url != null) {
                line = Integer.parseInt(parameters.get("line"));
            }
            return new LogMessageResponse(parameters.get("message"), messageType, url, line);
        }
        if ("locationChanged".equals(type)) {
            return new LocationChangedResponse(parameters.get("url"));
        }
        if ("contentSaved".equals(type)) {
            return new SavingContentResponse(id, parameters.get("contentType"));
        }
        if ("scriptCreated".equals(type)) {
            // Script text defaults to "n/a" when absent. Here the function name is read from the
            // "fun" key, unlike the "function" key used by the other branches.
            long tag = Long.parseLong(parameters.get("tag"));
            int baseLine = Integer.parseInt(parameters.get("baseLine"));
            int lineExtent = Integer.parseInt(parameters.get("lineExtent"));
            String text = parameters.get("text");
            return new ScriptCreatedResponse(parameters.get("url"), tag, parameters.get("fun"), baseLine, lineExtent,
                                             text != null ? text : "n/a");
        }
        if ("scriptDestroyed".equals(type)) {
            return new ScriptDestroyedResponse(parameters.get("url"), Long.parseLong(parameters.get("tag")));
        }
        LOG.error("unknown response type: " + type);
        return null;
    }

    /**
     * Shared by the breakpoint, suspended and stack-frame branches; a missing scriptTag throws
     * NumberFormatException.
     */
    private static long getScriptTagParameter(@NonNls final Map<String, String> parameters) {
        return Long.parseLong(parameters.get("scriptTag"));
    }

}
