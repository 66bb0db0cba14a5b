/*
 * Exercises settings pages without a dialog. Every extension registered at the listed points is
 * turned into a page, and colour and duplicates extensions are wrapped in a page built here. Each
 * page whose title or class matches is created, reset, printed, checked for modification, applied
 * and disposed, and pages nested inside a composite page are matched on their own. printFields
 * walks a Swing container tree and prints one indented line for each widget it recognizes; the run
 * configuration editor reuses it.
 */
package start;

import com.intellij.dupLocator.DuplicatesProfile;
import com.intellij.dupLocator.DuplocatorSettingsEditor;
import com.intellij.lang.Language;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.options.colors.AttributesDescriptor;
import com.intellij.openapi.options.colors.ColorSettingsPage;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurableProvider;
import com.intellij.openapi.options.ConfigurationException;
import java.awt.Component;
import java.awt.Container;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/**
 * --settings [NAME]: each registered settings page (project and application configurables, or those whose name or
 * class holds NAME) is created, reset from the settings, applied, and its fields printed, as the host's settings
 * dialog does when it opens a page and its OK button is pressed.
 */
public final class Settings {
  /**
   * The order of these points is the order in which pages are visited and printed.
   */
  private static final String[] POINTS = {"com.intellij.projectConfigurable", "com.intellij.applicationConfigurable",
    "com.intellij.codeStyleSettingsProvider", "com.intellij.colorSettingsPage", "com.intellij.duplicates.profile",
    "com.intellij.xdebugger.settings"};

  private Settings() {
  }

  /** Gives the number of pages shown. */
  public static int show(Host host, String name) {
    PrintStream out = host.getOut();
    int shown = 0;
    for (String point : POINTS) {
      // each as this start made it, for the project it opened
      for (Object registered : Extensions.getExtensions(ExtensionPointName.create(point), host.getProject())) {
        Object instance;
        try {
          // A page that throws while it is being built is reported only when its class matches
          // NAME with spaces removed and case ignored. For example, "Code Style" becomes
          // "codestyle". Such a page does not count as shown.
          instance = page(host, registered);
        }
        catch (RuntimeException e) {
          String className = registered.getClass().getName();
          if (name == null || className.toLowerCase().contains(name.toLowerCase().replace(" ", ""))) out.println("== settings page (" + className + ")\nthe page failed: " + e);
          continue;
        }
        // Only Configurables are shown; any other object that page returns is passed over without
        // a word.
        if (instance instanceof Configurable) shown += show(out, (Configurable)instance, registered.getClass().getName(), name);
      }
    }
    if (shown == 0) out.println("no settings page" + (name == null ? "" : " named " + name));
    return shown;
  }

  /**
   * Shows the page when NAME is in its title or class (or no NAME is given), then its child pages (a composite page's),
   * which the host's settings dialog shows under it, as pages of their own. Gives the number of pages shown.
   */
  private static int show(PrintStream out, Configurable page, String className, String name) {
    int shown = 0;
    String title;
    try {
      title = page.getDisplayName();
    }
    catch (RuntimeException e) {
      // A title that can't be computed is treated as absent, so the page can still match by class
      // name.
      title = null;
    }
    // The title is matched with spaces kept and the class name with spaces removed. So NAME "Load
    // Path" matches the title "Load Path", and also a class such as RubyLoadPathConfigurable,
    // since "loadpath" appears in "rubyloadpathconfigurable".
    if (name == null || (title != null && title.toLowerCase().contains(name.toLowerCase())) || className.toLowerCase().contains(name.toLowerCase().replace(" ", ""))) {
      shown++;
      out.println("== settings page " + (title == null ? "" : title + " ") + "(" + className + ")");
      try {
        JComponent component = page.createComponent();
        page.reset();
        if (component != null) printFields(out, component, 1);
        // isModified is asked right after reset and before apply, so it reports whether the page
        // already differs from its settings before anything is changed.
        out.println("modified: " + page.isModified());
        page.apply();
        out.println("applied");
      }
      catch (ConfigurationException e) {
        out.println("not applied: " + e.getMessage());
      }
      catch (RuntimeException | LinkageError e) {
        out.println("the page failed: " + e);
      }
      finally {
        try {
          // Disposal runs even after a failure, and its own errors are swallowed so that one page
          // can't stop the rest.
          page.disposeUIResources();
        }
        catch (RuntimeException ignored) {
        }
      }
    }
    // Child pages are visited whether or not the parent matched, so a child can be shown on its
    // own.
    if (page instanceof Configurable.Composite) {
      for (Configurable child : ((Configurable.Composite)page).getConfigurables()) shown += show(out, child, child.getClass().getName(), name);
    }
    return shown;
  }

  /**
   * The page the host shows for a registered extension: a configurable as it is; a code style provider's page on the
   * project's code style; a colour page's attribute kinds, each with the number of the demo's tokens it colours; the
   * duplicate search settings of a duplicates profile's language.
   */
  private static Object page(Host host, Object instance) {
    if (instance instanceof ConfigurableProvider) return ((ConfigurableProvider)instance).createConfigurable();
    // a debugger's settings: its page under the host's Debugger settings
    if (instance instanceof com.intellij.xdebugger.settings.XDebuggerSettings) return ((com.intellij.xdebugger.settings.XDebuggerSettings<?>)instance).createConfigurable();
    if (instance instanceof CodeStyleSettingsProvider) {
      CodeStyleSettings settings = CodeStyleSettingsManager.getSettings(host.getProject());
      // The project's code style settings are passed both as the current settings and as the
      // original settings.
      return ((CodeStyleSettingsProvider)instance).createSettingsPage(settings, settings);
    }
    if (instance instanceof ColorSettingsPage) {
      final ColorSettingsPage colors = (ColorSettingsPage)instance;
      return new Configurable() {
        @Override public String getDisplayName() { return colors.getDisplayName(); }
        @Override public JComponent createComponent() {
          JPanel panel = new JPanel();
          // Tags such as <x> and </x> are stripped so the lexer sees the plain demo, while tag
          // counts are taken from the raw text.
          String demo = colors.getDemoText().replaceAll("</?[A-Za-z_]+>", "");
          Map<String, TextAttributesKey> tags = colors.getAdditionalHighlightingTagToDescriptorMap();
          for (AttributesDescriptor descriptor : colors.getAttributeDescriptors()) {
            int count = 0;
            // text in a tag of the page's own gets the tag's kind
            for (Map.Entry<String, TextAttributesKey> tag : tags == null ? new HashMap<String, TextAttributesKey>().entrySet() : tags.entrySet()) {
              // Keys are compared by identity. Splitting with limit -1 keeps trailing empty
              // pieces, so the number of pieces minus one is the number of occurrences:
              // "a<k>b</k><k>c</k>" split on "<k>" gives 3 pieces, so 2.
              if (tag.getValue() == descriptor.getKey()) count += colors.getDemoText().split("<" + tag.getKey() + ">", -1).length - 1;
            }
            Lexer lexer = colors.getHighlighter().getHighlightingLexer();
            for (lexer.start(demo); lexer.getTokenType() != null; lexer.advance()) {
              // Each token whose highlight keys include the descriptor's key adds one, so one
              // descriptor can be counted both through tags and through tokens.
              if (Arrays.asList(colors.getHighlighter().getTokenHighlights(lexer.getTokenType())).contains(descriptor.getKey())) count++;
            }
            // Each descriptor becomes a label, which is what printFields prints for this page.
            panel.add(new JLabel(descriptor.getDisplayName() + " (" + descriptor.getKey() + "): " + count + " in the demo"));
          }
          return panel;
        }
      };
    }
    if (instance instanceof DuplicatesProfile) {
      for (Language language : Language.getRegisteredLanguages()) {
        // The first registered language the profile claims decides the page. A profile that claims
        // none falls through to returning the extension itself.
        if (!((DuplicatesProfile)instance).isMyLanguage(language)) continue;
        final String name = language.getID();
        final DuplocatorSettingsEditor editor = ((DuplicatesProfile)instance).getDuplocatorState(language).createEditor();
        return new Configurable() {
          @Override public String getDisplayName() { return "Duplicates in " + name; }
          @Override public JComponent createComponent() { return editor.getComponent(); }
          // Only getDisplayName, createComponent and apply are overridden; the page's other
          // Configurable methods keep their defaults.
          @Override public void apply() { editor.apply(); }
        };
      }
    }
    return instance;
  }

  /** The page's labels and fields with their values, in the order they stand. */
  static void printFields(PrintStream out, Container container, int depth) {
    for (Component c : container.getComponents()) {
      String value = null;
      if (c instanceof JLabel) value = "label '" + ((JLabel)c).getText() + "'";
      else if (c instanceof AbstractButton && ((AbstractButton)c).getModel() instanceof javax.swing.JToggleButton.ToggleButtonModel) {
        value = "[" + (((AbstractButton)c).isSelected() ? "x" : " ") + "] " + ((AbstractButton)c).getText();
      }
      else if (c instanceof JTextComponent) value = "field '" + ((JTextComponent)c).getText() + "'";
      else if (c instanceof com.intellij.ui.TextFieldWithAutoCompletion) {
        value = "field '" + ((com.intellij.ui.TextFieldWithAutoCompletion<?>)c).getText() + "' completing " + ((com.intellij.ui.TextFieldWithAutoCompletion<?>)c).getVariants();
      }
      else if (c instanceof JComboBox) {
        // the choice as the combo box's renderer shows it
        Object item = ((JComboBox<?>)c).getSelectedItem();
        // The renderer is given a new list and index -1, so the printed text is what the renderer
        // shows for the selected item; if the renderer does not return a label, the item itself is
        // printed.
        @SuppressWarnings("unchecked") Component shown = ((JComboBox<Object>)c).getRenderer().getListCellRendererComponent(new JList<Object>(), item, -1, false, false);
        value = "choice '" + (shown instanceof JLabel ? ((JLabel)shown).getText() : item) + "'";
      }
      else if (c instanceof JSpinner) value = "number " + ((JSpinner)c).getValue();
      else if (c instanceof JList) {
        StringBuilder items = new StringBuilder("list of " + ((JList<?>)c).getModel().getSize());
        for (int i = 0; i < ((JList<?>)c).getModel().getSize(); i++) items.append(i == 0 ? ": " : ", ").append(((JList<?>)c).getModel().getElementAt(i));
        value = items.toString();
      }
      else if (c instanceof JTable) value = "table of " + ((JTable)c).getRowCount() + " rows";
      if (value != null) {
        StringBuilder line = new StringBuilder();
        // Two spaces per level of depth.
        for (int i = 0; i < depth; i++) line.append("  ");
        out.println(line.append(value));
      }
      // Depth grows only below a widget that printed a line, so layout panels add no indentation.
      // Combo boxes and spinners are not descended into, so their inner parts are not printed as
      // fields of their own.
      if (c instanceof Container && !(c instanceof JComboBox) && !(c instanceof JSpinner)) printFields(out, (Container)c, value == null ? depth : depth + 1);
    }
  }
}
