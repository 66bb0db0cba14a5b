/*
 * Immutable record of a script reported as created: its url, numeric tag, function name, source
 * text and the line span it covers.
 */
package com.intellij.firefoxConnector.commands.responses;

public class ScriptCreatedResponse extends FirefoxResponse {
    private final String myUrl;
    private final long myTag;
    private final String myFunctionName;
    private final int myStartLine;
    private final String myText;
    private final int myEndLine;

    public ScriptCreatedResponse(final String url, final long tag, String functionName, final int startLine, final int lineExtent, final String text) {
        myUrl = url;
        myTag = tag;
        myFunctionName = functionName;
        myStartLine = startLine;
        myText = text;
        myEndLine = startLine + lineExtent - 1;
    }

    public String getUrl() {
        return myUrl;
    }

    public String getText() {
        return myText;
    }

    public long getTag() {
        return myTag;
    }

    public String getFunctionName() {
        return myFunctionName;
    }

    public int getStartLine() {
        return myStartLine;
    }

    public int getEndLine() {
        return myEndLine;
    }
}
