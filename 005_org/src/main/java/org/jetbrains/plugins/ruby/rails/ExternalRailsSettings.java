/*
 * Static, never-instantiated holder of fixed choices for Rails tooling. It offers a list of
 * database type names and a map from server keys to display titles, built once in the static
 * initializer. The sorted key array SERVER_TYPES is derived from that map, so the two always hold
 * the same servers. Callers look up titles by key, with getServerGemTitle falling back to the key
 * itself.
 */
package org.jetbrains.plugins.ruby.rails;

import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.HashMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class ExternalRailsSettings {

    /**
     * getRailsScriptDataBaseTypes hands out this array itself, so all callers share one instance.
     */
    private static final String[] DATA_BASE_TYPES = new String[]{"mysql", "oracle", "postgresql", "sqlite3"};
    /**
     * Lower-case server keys mapped to display titles. The map is read-only after the static
     * initializer.
     */
    private static final Map<String, String> SERVER_TITLES;

    @NonNls
    public static final String SERVER_WEBRICK = "webrick";
    @NonNls
    public static final String SERVER_TRINIDAD = "trinidad";
    @NonNls
    public static final String TORQUEBOX_SERVER = "torquebox";
    @NonNls
    public static final String GLASSFISH_SERVER = "GlassFish";
    @NonNls
    public static final String UNICORN_SERVER = "unicorn";
    @NonNls
    public static final String PASSENGER_SERVER = "passenger";
    @NonNls
    public static final String DEFAULT_SERVER = "default";

    private static final String[] SERVER_TYPES;

    static {
        final HashMap<String, String> serverTitles = new HashMap<String, String>();
        serverTitles.put(DEFAULT_SERVER, "default");
        serverTitles.put("glassfish", "GlassFish");
        serverTitles.put("lighttpd", "Lighttpd");
        serverTitles.put("mongrel", "Mongrel");
        serverTitles.put(PASSENGER_SERVER, "Passenger");
        serverTitles.put("thin", "Thin");
        serverTitles.put(TORQUEBOX_SERVER, "TorqueBox");
        serverTitles.put(SERVER_TRINIDAD, "Trinidad");
        serverTitles.put(UNICORN_SERVER, "Unicorn");
        serverTitles.put(SERVER_WEBRICK, "WEBrick");
        serverTitles.put("puma", "Puma");
        // Wrapped read-only so later lookups cannot change the server set.
        SERVER_TITLES = Collections.unmodifiableMap(serverTitles);
        SERVER_TYPES = ArrayUtil.toStringArray(SERVER_TITLES.keySet());
        // Sorts "default" ahead of everything else and the rest case-insensitively. For example,
        // keys {thin, default, Puma} sort to [default, Puma, thin].
        Arrays.sort(SERVER_TYPES, new Comparator<String>() {
            public int compare(String o1, String o2) {
                // Both default branches return 0 when both sides are "default", which keeps the
                // comparator consistent for equal keys.
                if (o1.equals(ExternalRailsSettings.DEFAULT_SERVER)) {
                    return o2.equals(ExternalRailsSettings.DEFAULT_SERVER) ? 0 : -1;
                }
                if (o2.equals(ExternalRailsSettings.DEFAULT_SERVER)) {
                    return o1.equals(ExternalRailsSettings.DEFAULT_SERVER) ? 0 : 1;
                }
                return o1.compareToIgnoreCase(o2);
            }
        });
    }

    public static String getServerGemTitle(@NotNull final String serverName) {
        final String gemServerName = SERVER_TITLES.get(serverName);
        // Unknown names pass through unchanged. For example, "puma" gives "Puma", while "foo"
        // gives "foo".
        return gemServerName != null ? gemServerName : serverName;
    }

    private ExternalRailsSettings() {
    }


    @NotNull
    public static String[] getRailsScriptDataBaseTypes() {
        return DATA_BASE_TYPES;
    }


    @NotNull
    public static String[] getRailsServersTypes() {
        // Always "default" first, then the other keys alphabetically, ignoring case.
        return SERVER_TYPES;
    }


    @NotNull
    public static String getRailsServersTitlesByType(@NotNull final String serverType) {
        // An exact-key lookup with no fallback to the given type, unlike getServerGemTitle.
        final String serverTitle = SERVER_TITLES.get(serverType);
        return serverTitle;
    }


}
