/*
 * Answer to a request that pairs the request id, handed to FirefoxResponseToRequest, with the
 * reported content type, which may be null.
 */
package com.intellij.firefoxConnector.commands.responses;

public class SavingContentResponse extends FirefoxResponseToRequest {
    private final String myContentType;

    public SavingContentResponse(final int id, final String contentType) {
        super(id);
        myContentType = contentType;
    }

    public String getContentType() {
        return myContentType;
    }
}
