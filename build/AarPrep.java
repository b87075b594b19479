/*
 * Runs the pre-compile steps of an Android build, with args[0] picking the mode and args[1] the
 * project base. In main mode, each AAR in turn is unpacked once, its res tree is rewritten in
 * place, and the package of its manifest is collected. A single aapt run then takes the app's res
 * directory plus every library res directory and writes R classes for the app and all collected
 * packages, along with resources.ap_. The R.java files it writes are then patched by addLStar. The
 * test mode only unpacks jars and writes a properties file, and the resources.ap_ path that file
 * records is the one main mode produces.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by maven-antrun-plugin. "main": unpacks the AARs in target/aars (classes into
 * target/classes, res and manifest into target/aar/NAME), rewrites the library resources that
 * Debian's aapt v1 cannot read, runs aapt for R.java and target/resources.ap_, and writes
 * Robolectric's test_config.properties. "test": unpacks target/test-aars into target/test-classes.
 */
public class AarPrep {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

  public static void main(String[] args) throws Exception {
    // The path is made absolute so that the paths written into the properties file do not depend
    // on the working directory.
    Path base = Paths.get(args[1]).toAbsolutePath();
    Path target = base.resolve("target");
    // Any first argument other than "test" takes the main path below.
    if (args[0].equals("test")) {
      for (Path aar : list(target.resolve("test-aars"), ".aar")) {
        // A null out means only jars are extracted, and the res files and manifest of test AARs
        // are ignored.
        unpack(aar, target.resolve("test-classes"), null);
      }
      Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
      Files.createDirectories(cfg.getParent());
      Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
          + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
          + "android_custom_package=chat.ai.client\n");
      return;
    }
    Path aarDir = target.resolve("aar");
    // A list with a contains check keeps the first-seen order while dropping duplicates. That
    // order follows the sorted AAR file names.
    List<String> packages = new ArrayList<>();
    List<Path> resDirs = new ArrayList<>();
    for (Path aar : list(target.resolve("aars"), ".aar")) {
      // For example, "core.aar" gives "core".
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path out = aarDir.resolve(name);
      // An existing output directory marks the AAR as already unpacked and rewritten, so a rerun
      // skips both steps. unpack always creates out, so this holds even for an AAR with no res.
      if (!Files.exists(out)) {
        unpack(aar, target.resolve("classes"), out);
        if (Files.isDirectory(out.resolve("res"))) rewrite(out.resolve("res"));
      }
      Path manifest = out.resolve("AndroidManifest.xml");
      if (Files.exists(manifest)) {
        // Takes the first package attribute found in the raw manifest text.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
      }
      // Res directories are collected even for skipped AARs, so every run passes aapt the full
      // set.
      if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
    }
    Path gen = target.resolve("generated-sources/r");
    Files.createDirectories(gen);
    // -f overwrites existing output, -m creates package directories under -J, and
    // --auto-add-overlay lets later -S directories add resources that earlier ones lack.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
        "-S", base.resolve("src/main/res").toString()));
    for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
    // The packages are joined with ':', so aapt writes an R class for each library package as
    // well.
    cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
        "--extra-packages", String.join(":", packages)));
    // With inheritIO, aapt's output goes to the build log, and a non-zero exit stops the build
    // before R.java is patched.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    try (Stream<Path> s = Files.walk(gen)) {
      // Every R.java under gen is passed through addLStar, which returns the text unchanged unless
      // it holds a ColorStateListItem array.
      for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
        Files.writeString(r, addLStar(Files.readString(r)));
      }
    }
  }

  /**
   * Returns the entries of dir whose path ends in ext, sorted for a stable order. A missing
   * directory gives an empty list.
   */
  static List<Path> list(Path dir, String ext) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(f -> f.toString().endsWith(ext)).sorted().collect(Collectors.toList());
    }
  }

  /** Extracts classes.jar and libs/*.jar into classes; res, manifest and R.txt into out. */
  static void unpack(Path aar, Path classes, Path out) throws IOException {
    try (ZipFile zip = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(zip.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        // Classes from classes.jar and from every jar under libs/ are merged into one directory.
        // REPLACE_EXISTING lets a later entry with the same name overwrite an earlier one.
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
              String cn = c.getName();
              // META-INF entries are skipped, except .kotlin_module files.
              if (c.isDirectory() || (cn.startsWith("META-INF/") && !cn.endsWith(".kotlin_module"))) continue;
              Path dest = classes.resolve(cn);
              Files.createDirectories(dest.getParent());
              // Copying from a ZipInputStream reads only the bytes of the current entry.
              Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
            }
          }
        } else if (out != null && (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
          Path dest = out.resolve(n);
          Files.createDirectories(dest.getParent());
          try (InputStream in = zip.getInputStream(e)) {
            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
    // The directory is created even when the AAR has no res or manifest, which is what the exists
    // check in main relies on.
    if (out != null) Files.createDirectories(out);
  }

  /** The rewrites aapt v1 needs on library resources (android-build.md). */
  static void rewrite(Path res) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    // One map serves the whole res tree, so a macro defined in one file can be used in another.
    Map<String, String> macros = new HashMap<>();
    // Matches only macro bodies without nested tags. The trailing whitespace is consumed so that
    // removing a definition leaves no blank line.
    Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    for (Path f : files) {
      String t = Files.readString(f, StandardCharsets.UTF_8);
      Matcher m = macro.matcher(t);
      boolean found = false;
      // A later definition of the same name replaces an earlier one.
      while (m.find()) { macros.put(m.group(1), m.group(2).trim()); found = true; }
      if (found) Files.writeString(f, m.replaceAll(""), StandardCharsets.UTF_8);
    }
    for (Path f : files) {
      String t = Files.readString(f, StandardCharsets.UTF_8);
      String o = t;
      // Values directories include qualified ones such as values-v21.
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      // lStar declarations and attributes are removed here; addLStar later puts the styleable
      // index back.
      t = t.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
      t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
      t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      // This pattern and the next one remove the format attribute from declarations of android:
      // attributes, whatever order the two attributes come in.
      t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
      t = t.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
      // For example, <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
      // name="w">50%</item>.
      t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
      t = t.replaceAll("@android:color/system_[a-z0-9_]+", "#FF808080");
      // Outside values directories, each @id/ reference becomes @+id/, so the id is created where
      // it is referenced.
      if (!values) t = t.replace("\"@id/", "\"@+id/");
      // Up to five rounds resolve macros whose values name other macros. Unknown names are left as
      // they are, so only the count ends the loop for them.
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb);
        t = sb.toString();
      }
      if (!t.equals(o)) Files.writeString(f, t, StandardCharsets.UTF_8);
    }
  }

  /** Puts android:lStar (0x01010647) back into R.styleable.ColorStateListItem, for androidx.core. */
  static String addLStar(String r) {
    // Group 2 is the body of the array initializer.
    Matcher m = Pattern.compile("(public static (?:final )?int\\[\\] ColorStateListItem\\s*=\\s*\\{)([^}]*)(\\})").matcher(r);
    // If the array already holds the id, the text is returned as it is, so a second run changes
    // nothing.
    if (!m.find() || m.group(2).contains("0x01010647")) return r;
    List<Long> ids = new ArrayList<>();
    // Long.decode reads the hex entries. Blank pieces, such as one after a trailing comma, are
    // skipped.
    for (String s : m.group(2).split(",")) if (!s.isBlank()) ids.add(Long.decode(s.trim()));
    ids.add(0x01010647L);
    Collections.sort(ids);
    // The new id's position after sorting. For a body {A, C} with A < id < C, at is 1.
    int at = ids.indexOf(0x01010647L);
    String body = ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "));
    r = r.substring(0, m.start(2)) + "\n            " + body + "\n        " + r.substring(m.end(2));
    Matcher f = Pattern.compile("(public static (?:final )?int ColorStateListItem_(\\w+)\\s*=\\s*)(\\d+);").matcher(r);
    StringBuilder sb = new StringBuilder();
    String indent = null;
    while (f.find()) {
      int idx = Integer.parseInt(f.group(3));
      // Indices at or above at move up by one: with at = 1, index 1 becomes 2 and index 0 stays.
      f.appendReplacement(sb, Matcher.quoteReplacement(f.group(1) + (idx >= at ? idx + 1 : idx) + ";"));
      // The first constant's declaration, renamed, serves as the template for the new
      // ColorStateListItem_android_lStar constant.
      if (indent == null) indent = f.group(1).replace("ColorStateListItem_" + f.group(2), "ColorStateListItem_android_lStar");
    }
    f.appendTail(sb);
    r = sb.toString();
    if (indent != null) {
      int pos = r.indexOf("int ColorStateListItem_");
      int lineStart = r.lastIndexOf('\n', pos) + 1;
      // The new line goes before the first index constant and copies only that line's leading
      // whitespace.
      r = r.substring(0, lineStart) + r.substring(lineStart, pos).replaceAll("\\S.*", "")
          + indent.trim() + at + ";\n" + r.substring(lineStart);
    }
    return r;
  }
}
