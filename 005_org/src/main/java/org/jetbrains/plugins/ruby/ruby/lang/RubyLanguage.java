/*
 * Singleton Language with id "ruby" and display name "Ruby"; code compares an element's language
 * with INSTANCE by identity.
 */
package org.jetbrains.plugins.ruby.ruby.lang;

import com.intellij.lang.Language;

/**
 * The <code>RubyLanguage</code> class identifies the Ruby language in the system.
 * <p/>
 */

public class RubyLanguage extends Language {
    public static final RubyLanguage INSTANCE = new RubyLanguage();
    private RubyLanguage() {
        super("ruby");
    }

    public String getDisplayName() {
        return "Ruby";
    }
}
