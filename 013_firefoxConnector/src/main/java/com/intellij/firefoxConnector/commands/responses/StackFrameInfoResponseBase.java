/*
 * Holds the script tag and optional function name that locate a frame. StackFrameInfoResponse and
 * SuspendedResponse both extend it, so the frame's script and function can be read from either.
 */
package com.intellij.firefoxConnector.commands.responses;

import org.jetbrains.annotations.Nullable;

public class StackFrameInfoResponseBase extends FirefoxResponse {
    private final long myScriptTag;
    private final String myFunctionName;

    public StackFrameInfoResponseBase(final long scriptTag, @Nullable String functionName) {
        myScriptTag = scriptTag;
        myFunctionName = functionName;
    }

    public long getScriptTag() {
        return myScriptTag;
    }

    @Nullable
    public String getFunctionName() {
        return myFunctionName;
    }
}
