/*
 * Describes one stack frame returned for a request: its url, line and frame index, plus the script
 * tag and nullable function name held by StackFrameInfoResponseBase. It stores the request id
 * itself and exposes it through getRequestId to satisfy ResponseToRequest.
 */
package com.intellij.firefoxConnector.commands.responses;

import com.intellij.util.io.socketConnection.ResponseToRequest;

import org.jetbrains.annotations.Nullable;

public class StackFrameInfoResponse extends StackFrameInfoResponseBase implements ResponseToRequest {
    private final int myRequestId;
    private final String myUrl;
    private final int myLine;
    private final int myFrameIndex;

    public StackFrameInfoResponse(final int requestId, final String url, final int line, final long scriptTag, @Nullable String functionName, final int frameIndex) {
        super(scriptTag, functionName);
        myRequestId = requestId;
        myUrl = url;
        myLine = line;
        myFrameIndex = frameIndex;
    }

    public String getUrl() {
        return myUrl;
    }

    public int getLine() {
        return myLine;
    }

    public int getFrameIndex() {
        return myFrameIndex;
    }

    public int getRequestId() {
        return myRequestId;
    }
}
