/*
 * Groups the plugin's icons as public static final constants in nested classes, one class per icon
 * folder, each filled through loadIcon with a classpath path. The JVM initializes each nested
 * class on first use of one of its static members, so a group's icons load only then. Loading an
 * outer class loads none of its inner classes' icons, and the reverse holds too. Public mutable
 * static flags and counters sit beside the icons and start at false or zero.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class RubyIcons {
  /**
   * RubyIcons itself declares no icon fields, so touching this flag initializes only the outer
   * class and loads no image.
   */
  public static boolean iconsEnabled;

  /**
   * Passes RubyIcons.class to IconLoader as the anchor for resource lookup. Every path here starts
   * with a slash, which class-based resource lookup treats as absolute from the classpath root,
   * not relative to the icons package.
   */
  private static Icon loadIcon(String path) {
    return IconLoader.getIcon(path, RubyIcons.class);
  }

  /**
   * Any first access here loads both icons at that moment, including a read or write of
   * jrubyEnabled.
   */
  public static class Jruby {
    /**
     * The field has the same simple name as its class, so callers write RubyIcons.Jruby.Jruby.
     */
    public static final Icon Jruby = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/jruby/jruby.png");
    public static final Icon Jruby_sdk_closed = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/jruby/jruby_sdk_closed.png");
    public static boolean jrubyEnabled;
  }
  /**
   * Every constant in this file is named after its file with only the first letter upper-cased.
   * For example, rails_small.png becomes Rails_small and migrationsClosed.png becomes
   * MigrationsClosed.
   */
  public static class Rails {
    public static final Icon Config_folder_closed = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/config_folder_closed.png");
    public static final Icon Helpers_folder_closed = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/helpers_folder_closed.png");
    public static final Icon Jrails_module_closed = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/jrails_module_closed.png");
    public static final Icon MigrationsClosed = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/migrationsClosed.png");
    public static final Icon ModelesNode = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/modelesNode.png");
    public static final Icon Rails_module_closed = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/rails_module_closed.png");
    public static final Icon Rails_server_run_configuration = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/rails_server_run_configuration.png");
    public static final Icon Rails_small = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/rails_small.png");
    public static final Icon Rhtml = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/rhtml.png");
    public static final Icon Rjs = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/rjs.png");
    public static final Icon Rxml = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/rxml.png");
    public static final Icon Schema = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/schema.png");

    /**
     * Nested classes mirror folder levels: Actions.Navigation.Gutter maps to
     * rails/actions/navigation/gutter. Each level is initialized separately from Rails.
     */
    public static class Actions {
      public static class Navigation {
        /**
         * Both gutter icons load together the first time either one, or gutterEnabled, is
         * accessed.
         */
        public static class Gutter {
          public static final Icon ActionToView = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/actions/navigation/gutter/actionToView.png");
          public static final Icon ViewToAction = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/actions/navigation/gutter/viewToAction.png");
          public static boolean gutterEnabled;
        }
        /**
         * Touching this counter initializes Navigation, which has no icons of its own, so Gutter's
         * two icons stay unloaded.
         */
        public static int navigationCount;
      }
      public static boolean actionsEnabled;
    }

    /**
     * Icon fields are not compile-time constants, so reading either Generator or generatorCount
     * initializes this class and loads its single icon.
     */
    public static class Generators {
      public static final Icon Generator = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/generators/generator.png");
      public static int generatorCount;
    }
    /**
     * All nine project-view icons load at once, on first access to any member of this class.
     */
    public static class ProjectView {
      public static final Icon Action_method = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/projectView/action_method.png");
      public static final Icon AssocColumn = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/projectView/assocColumn.png");
      public static final Icon DbField = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/projectView/dbField.png");
      public static final Icon Incomplete_closed = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/projectView/incomplete_closed.png");
      public static final Icon Incomplete_minor_closed = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/projectView/incomplete_minor_closed.png");
      public static final Icon Log_folder_closed = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/projectView/log_folder_closed.png");
      public static final Icon Minor_folder_closed = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/projectView/minor_folder_closed.png");
      public static final Icon Model_class = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/projectView/model_class.png");
      public static final Icon SystemDbField = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rails/projectView/systemDbField.png");
      public static boolean projectViewEnabled;
    }
    /**
     * Touching railsEnabled loads the twelve icons declared directly in Rails, but none from
     * Actions, Generators or ProjectView.
     */
    public static boolean railsEnabled;
  }
  public static class Rake {
    public static final Icon Rake_runConfiguration = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rake/rake_runConfiguration.png");
    public static final Icon RakeNamespaceClosedNode = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rake/rakeNamespaceClosedNode.png");
    public static final Icon RakeNamespaceOpenedNode = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rake/rakeNamespaceOpenedNode.png");
    public static final Icon RakeTaskDefNode = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rake/rakeTaskDefNode.png");
    public static final Icon RakeTaskDescrNode = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rake/rakeTaskDescrNode.png");
    public static final Icon Undocumented_task = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rake/undocumented_task.png");

    /**
     * Reading or writing rakeCount initializes Rake and with it loads all six Rake icons.
     */
    public static int rakeCount;
  }
  public static class Rspec {
    public static final Icon Rspec_example = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rspec/rspec_example.png");
    public static final Icon Rspec_example_disabled = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rspec/rspec_example_disabled.png");
    public static final Icon Rspec_example_group_closed = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rspec/rspec_example_group_closed.png");
    public static final Icon Rspec_runConfigurations = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rspec/rspec_runConfigurations.png");
    public static final Icon Rspec_shared_group_closed = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rspec/rspec_shared_group_closed.png");
    public static final Icon Rspec_shared_group_ref = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rspec/rspec_shared_group_ref.png");
    /**
     * Keeps the upper-case T of rspec_Test.png because the naming rule changes only the first
     * letter.
     */
    public static final Icon Rspec_Test = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rspec/rspec_Test.png");
    public static final Icon Structure_list_view = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/rspec/structure_list_view.png");
    public static boolean rspecEnabled;
  }

  /**
   * Fields named Ruby and R sit in a class also named Ruby. Inside this class, the simple name
   * Ruby in an expression refers to the field, because Java resolves such a name to a variable
   * before a type.
   */
  public static class Ruby {
    public static final Icon Hash_key = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/hash_key.png");
    public static final Icon Partial = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/partial.png");
    public static final Icon R = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/R.png");
    public static final Icon Reader = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/reader.png");
    public static final Icon Ruby = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/ruby.png");
    public static final Icon Ruby_file = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/ruby_file.png");
    public static final Icon Ruby_module_closed = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/ruby_module_closed.png");
    public static final Icon Rubygems = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/rubygems.png");
    public static final Icon Rubymedium = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/rubymedium.png");
    public static final Icon Sinatra = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/sinatra.png");
    public static final Icon Test_unit_file = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/test_unit_file.png");
    public static final Icon Writer = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/writer.png");

    /**
     * Configuration, Debugger and Nodes initialize independently of Ruby, so Ruby's twelve direct
     * icons load without theirs.
     */
    public static class Configuration {
      public static final Icon Ruby_script = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/configuration/ruby_script.png");
      public static final Icon Ruby_test_unit = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/configuration/ruby_test_unit.png");
      public static final Icon Run_rack_task = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/configuration/run_rack_task.png");
      public static final Icon Run_spork_server = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/configuration/run_spork_server.png");
      public static boolean configurationEnabled;
    }
    public static class Debugger {
      public static final Icon Db_hash = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/debugger/db_hash.png");
      public static final Icon Ruby_remote = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/debugger/ruby_remote.png");
      public static boolean debuggerEnabled;
    }

    public static class Nodes {
      public static final Icon Alias = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/nodes/alias.png");
      public static final Icon Constant = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/nodes/constant.png");
      public static final Icon Controllernode = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/nodes/controllernode.png");
      public static final Icon Gvariable = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/nodes/gvariable.png");
      public static final Icon Include = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/nodes/include.png");
      public static final Icon Module = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/nodes/module.png");
      public static final Icon Not_defined = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/nodes/not_defined.png");
      public static final Icon Variable = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/ruby/nodes/variable.png");
      /**
       * Like the other int statics it starts at zero, and any access to it loads all eight node
       * icons.
       */
      public static int nodeCount;
    }

    public static int rubyCount;
  }

  /**
   * The two web-root icons and warblerCount share one class initialization, so touching any of the
   * three loads both images.
   */
  public static class Warbler {
    public static final Icon WebRoot = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/warbler/webRoot.png");
    public static final Icon WebRootFile = RubyIcons.loadIcon("/org/jetbrains/plugins/ruby/warbler/webRootFile.png");

    public static int warblerCount;
  }
}
