package start;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The program's start: plays the host's part. It loads every part's plugin descriptor, creates and registers the
 * classes they name, then runs the language jobs on each file given: tokens, highlighting, tree, problems and
 * references; FILE:OFFSET also lists the completion variants at OFFSET.
 */
public final class Main {
  private Main() {
  }

  public static void main(String[] args) throws IOException {
    Host host = new Host(System.out);
    host.loadPlugins(Main.class.getClassLoader());
    if (args.length == 0) {
      System.out.println("usage: start.Main FILE[:OFFSET]... | start.Main --run FILE");
    }
    if (args.length == 2 && "--run".equals(args[0])) {
      try {
        System.exit(host.run(args[1]));
      }
      catch (Exception e) {
        System.out.println(args[1] + ": " + e);
        System.exit(1);
      }
    }
    for (String arg : args) {
      // FILE:OFFSET also completes at the offset.
      int offset = -1;
      int colon = arg.lastIndexOf(':');
      if (colon > 0 && colon < arg.length() - 1 && arg.substring(colon + 1).chars().allMatch(Character::isDigit)) {
        offset = Integer.parseInt(arg.substring(colon + 1));
        arg = arg.substring(0, colon);
      }
      Path path = Paths.get(arg);
      host.runJobs(path.getFileName().toString(), new String(Files.readAllBytes(path), "UTF-8"), offset);
    }
  }
}
