/*
 * Reads the command line in one pass: an optional --project DIR pair is taken off the front,
 * plugins are loaded, then the first remaining word picks a form, and each form ends the process
 * with its own exit code. Any other first word falls through to the file loop, which treats every
 * remaining argument, that word included, as FILE[:OFFSET] and exits 1 if any file was missing or
 * any offset out of range.
 */
package start;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * The program's start: plays the host's part. It loads every part's plugin descriptor, creates and registers the
 * classes they name, then runs the language jobs on each file given: tokens, highlighting, tree, problems and
 * references; FILE:OFFSET also lists the completion variants at OFFSET. The other forms (README): --project DIR first,
 * then --run FILE, --debug FILE, --coverage FILE [--report], --action ID [FILE[:OFFSET|:START-END]] [INPUT...], --settings [NAME], --diagram PROVIDER FILE, --graph LAYOUT FILE.
 */
public final class Main {
  private Main() {
  }

  public static void main(String[] args) throws IOException {
    Host host = new Host(System.out);
    List<String> rest = Arrays.asList(args);
    // --project counts only as the first word; anywhere else it reaches the file loop as a file
    // name.
    if (rest.size() >= 2 && "--project".equals(rest.get(0))) {
      host.setProjectDir(Paths.get(rest.get(1)));
      rest = rest.subList(2, rest.size());
    }
    // The project directory is set before plugins load, and plugins load before the usage check or
    // any form runs.
    host.loadPlugins(Main.class.getClassLoader());
    if (rest.isEmpty()) {
      System.out.println("usage: start.Main [--project DIR] FILE[:OFFSET]... | --run FILE | --debug FILE [STEP...] | --coverage FILE [--report] | --action ID [FILE[:OFFSET]] [INPUT...]"
                         + " | --settings [NAME] | --diagram PROVIDER FILE | --graph LAYOUT FILE");
      System.exit(0);
    }
    String form = rest.get(0);
    String arg = rest.size() > 1 ? rest.get(1) : null;
    try {
      if ("--run".equals(form) || "--debug".equals(form)) {
        // Math.min keeps subList in range when FILE is missing: with only the form given it
        // becomes subList(1, 1), an empty step list.
        System.exit("--run".equals(form) ? host.run(arg) : Debug.debug(host, arg, rest.subList(Math.min(2, rest.size()), rest.size())));
      }
      else if ("--coverage".equals(form)) {
        // --report is looked for anywhere in the arguments, not only right after FILE.
        System.exit(Coverage.run(host, arg, rest.contains("--report")));
      }
      else if ("--action".equals(form)) {
        // The arguments are ID, then an optional FILE[:OFFSET] from the third word, then the
        // inputs from the fourth word on; true becomes exit 0.
        System.exit(Actions.perform(host, arg, rest.size() > 2 ? rest.get(2) : null, rest.subList(Math.min(3, rest.size()), rest.size())) ? 0 : 1);
      }
      else if ("--settings".equals(form)) {
        Settings.show(host, arg);
        // the work the applied pages queued (the stubs of a module's native gems) runs before the start ends
        com.intellij.util.Alarm.waitForRequests(30000);
        System.exit(0);
      }
      else if ("--diagram".equals(form)) {
        // A missing third word makes rest.get(2) throw, which the catch below prints before
        // exiting 1.
        System.exit(Diagrams.show(host, arg, rest.get(2)) ? 0 : 1);
      }
      else if ("--graph".equals(form)) {
        System.exit(GraphLayouts.show(System.out, arg, rest.get(2)) ? 0 : 1);
      }
    }
    catch (Exception e) {
      // arg prints as null when the form had no second word.
      System.out.println(form + " " + arg + ": " + e);
      System.exit(1);
    }
    boolean failed = false;
    for (String file : rest) {
      int offset = offset(file);
      Path path = Paths.get(path(file));
      if (!Files.isRegularFile(path)) {
        System.out.println(path + ": no such file");
        failed = true;
        continue;
      }
      String text = new String(Files.readAllBytes(path), "UTF-8");
      // An offset equal to the length is accepted, putting the caret at the very end, and -1 (no
      // offset) always passes; offsets count chars of the decoded text.
      if (offset > text.length()) {
        System.out.println(file + ": offset " + offset + " is past the end of the file (" + text.length() + " characters)");
        failed = true;
        continue;
      }
      host.runJobs(path, text, offset);
    }
    // the start ends when its job has printed, as the other forms do (threads the project opened, an SSH session, stay)
    System.exit(failed ? 1 : 0);
  }

  /** The OFFSET of FILE:OFFSET (START of FILE:START-END), or -1. */
  static int offset(String arg) {
    int colon = arg.lastIndexOf(':');
    // START-END is tested first, so "a.rb:10-20" yields 10, the digits between the colon and the
    // last hyphen.
    if (colon > 0 && arg.substring(colon + 1).matches("\\d+-\\d+")) return Integer.parseInt(arg.substring(colon + 1, arg.lastIndexOf('-')));
    // At least one digit must follow the colon: "a.rb:12" gives 12, while "a.rb:" gives -1, and
    // colon > 0 means a leading colon never counts.
    if (colon > 0 && colon < arg.length() - 1 && arg.substring(colon + 1).chars().allMatch(Character::isDigit)) {
      return Integer.parseInt(arg.substring(colon + 1));
    }
    return -1;
  }

  /** The END of FILE:START-END (the selection's end), or -1. */
  static int selectionEnd(String arg) {
    int colon = arg.lastIndexOf(':');
    return colon > 0 && arg.substring(colon + 1).matches("\\d+-\\d+") ? Integer.parseInt(arg.substring(arg.lastIndexOf('-') + 1)) : -1;
  }

  /** The FILE of FILE[:OFFSET]. */
  static String path(String arg) {
    // Cuts at the last colon only when offset found a number there, so "a.rb:10-20" gives "a.rb"
    // and "dir:name.rb" stays whole.
    return offset(arg) < 0 ? arg : arg.substring(0, arg.lastIndexOf(':'));
  }
}
