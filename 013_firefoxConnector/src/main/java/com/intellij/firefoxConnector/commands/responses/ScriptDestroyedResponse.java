/*
 * Immutable notice that a script was destroyed, identified by its url and by a tag parsed from the
 * same "tag" key as ScriptCreatedResponse.
 */
package com.intellij.firefoxConnector.commands.responses;

public class ScriptDestroyedResponse extends FirefoxResponse {
    private final String myUrl;
    private final long myTag;

    public ScriptDestroyedResponse(final String url, final long tag) {
        myUrl = url;
        myTag = tag;
    }

    public String getUrl() {
        return myUrl;
    }

    public long getTag() {
        return myTag;
    }
}
