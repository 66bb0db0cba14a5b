/*
 * Answer to a request carrying one string value, which the factory fills from the "value"
 * parameter and which may be null.
 */
package com.intellij.firefoxConnector.commands.responses;

public class StringResponse extends FirefoxResponseToRequest {
    private final String myValue;

    public StringResponse(final int id, final String value) {
        super(id);
        myValue = value;
    }

    public String getValue() {
        return myValue;
    }
}
