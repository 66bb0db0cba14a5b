/*
 * Holds icon constants as static final fields grouped in nested static classes whose nesting
 * follows the resource folders. Each field is set by calling load with a classpath image path,
 * which hands the lookup to IconLoader.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class JavaScriptLanguageIcons {
    public static class Psi {
        public static class Ecmal4 {
            public static class Impl {
                /**
                 * Java initializes each nested class on its first use, so the icons of one group
                 * are loaded only when code first reads a field of that group.
                 */
                public static final Icon ActionScriptClass = load("/com/intellij/lang/javascript/psi/ecmal4/impl/ActionScriptClass.png");
                public static final Icon JavaScriptClass = load("/com/intellij/lang/javascript/psi/ecmal4/impl/JavaScriptClass.png");
                public static final Icon ActionScriptInterface = load("/com/intellij/lang/javascript/psi/ecmal4/impl/ActionScriptInterface.png");
            }
        }

        public static class Impl {
            public static final Icon Constructor = load("/com/intellij/lang/javascript/psi/impl/constructor.png");
        }
    }

    public static class Completion {
        public static final Icon Explorer = load("/com/intellij/lang/javascript/completion/explorer.png");
        public static final Icon Firefox = load("/com/intellij/lang/javascript/completion/firefox.png");
        public static final Icon Opera = load("/com/intellij/lang/javascript/completion/opera.png");
    }

    public static class Ecmascript6 {
        public static final Icon TypeScriptFile = load("/com/intellij/lang/javascript/ecmascript6/TypeScriptFile.png");
    }

    public static class Flex {
        public static final Icon XmlBackedClass = load("/com/intellij/lang/javascript/flex/XmlBackedClass.png");
    }

    public static class Library {
        public static class Icons {
            public static final Icon Js_library = load("/com/intellij/lang/javascript/library/icons/js_library.png");
            public static final Icon Js_compact = load("/com/intellij/lang/javascript/library/icons/js_compact.png");
            public static final Icon Js_source = load("/com/intellij/lang/javascript/library/icons/js_source.png");
        }
    }

    /**
     * Passing this class lets IconLoader resolve the path through it. Nested classes can call this
     * private method because they sit inside this top-level class.
     */
    private static Icon load(String path) {
        return IconLoader.getIcon(path, JavaScriptLanguageIcons.class);
    }

    public static class Linter {

        public static class Jshint {

            public static class Config {

                /**
                 * The Linter, Jshint and Config nesting matches the linter/jshint/config folders
                 * in the path.
                 */
                public static final Icon Jshint = load("/com/intellij/lang/javascript/linter/jshint/config/jshint.png");

            }
        }
    }
}
