/*
 * Reports where execution stopped: url and line here, with script tag and function name from
 * StackFrameInfoResponseBase. It has no request id, so it is not tied to any request.
 */
package com.intellij.firefoxConnector.commands.responses;

public class SuspendedResponse extends StackFrameInfoResponseBase {
    private final String myUrl;
    private final int myLine;

    public SuspendedResponse(final String url, final int line, final long scriptTag, final String functionName) {
        super(scriptTag, functionName);
        myUrl = url;
        myLine = line;
    }

    public String getUrl() {
        return myUrl;
    }

    public int getLine() {
        return myLine;
    }
}
