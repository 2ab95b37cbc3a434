// Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path, runs
// Debian's aapt on the app's and the AARs' resources, writes each library's R and Robolectric's
// test config. Run from the pom (exec-maven-plugin) with the project directory as working dir.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Two passes over the AARs, main then test, unpack their classes into classes or test-classes, and
 * only the main pass collects res directories and R.txt files. A single aapt run then compiles the
 * app and library resources together. writeR() rebuilds each library's R from aapt's merged R.txt,
 * so library code uses the same ids as the app. normaliseValues() has to run before aapt because
 * it rewrites the unpacked values files in place.
 */
public class Resources {
    static final Path TARGET = Paths.get("target").toAbsolutePath();
    static final Path FRAMEWORK = Paths.get("/usr/share/android-framework-res/framework-res.apk");

    public static void main(String[] args) throws Exception {
        // The app's res is listed first; when several -S directories define the same resource,
        // aapt gives the leftmost one precedence, so app values win.
        List<String> resDirs = new ArrayList<>(List.of("src/main/res"));
        Map<String, Path> libraryRs = new LinkedHashMap<>();
        for (String scope : new String[] {"main", "test"}) {
            Path classes = TARGET.resolve(scope.equals("main") ? "classes" : "test-classes");
            Files.createDirectories(classes);
            // listFiles returns null when the directory is missing, as when no test AARs were
            // copied; the loop below treats that as empty.
            File[] aars = TARGET.resolve("aar/" + scope).toFile().listFiles((d, n) -> n.endsWith(".aar"));
            for (File aar : aars == null ? new File[0] : aars) {
                Path dir = TARGET.resolve("aar/unpacked/" + aar.getName().replace(".aar", ""));
                unzip(aar.toPath(), dir, name -> true);
                // All jars of one scope unpack into the same tree, so a later jar overwrites an
                // entry with the same name.
                for (Path jar : jars(dir)) unzip(jar, classes, Resources::keepClassEntry);
                Path res = dir.resolve("res");
                if (scope.equals("main") && Files.isDirectory(res)) {
                    normaliseValues(res);
                    resDirs.add(res.toString());
                }
                Path rTxt = dir.resolve("R.txt");
                if (scope.equals("main") && Files.exists(rTxt)) {
                    // The package is the first package="..." in the unpacked manifest; without a
                    // match, no R is written for this library.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (m.find()) libraryRs.put(m.group(1), rTxt);
                }
            }
        }
        Path gen = TARGET.resolve("generated-sources/r");
        Path symbols = TARGET.resolve("r-txt");
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -m puts R.java under package folders in gen, and -F writes the resource package that the
        // test config names. --output-text-symbols writes the merged R.txt that is read below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK.toString(), "-J", gen.toString(),
                "-F", TARGET.resolve("resources.ap_").toString(), "--output-text-symbols", symbols.toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's messages in the build log; a non-zero exit stops the run before
        // any library R or test config is written.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> finalIds = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // The limit of 4 keeps an int[] brace list whole despite its spaces. "int id icon
            // 0x7f080001" is stored under the key "id icon" with the whole line as its value.
            String[] p = line.split(" ", 4);
            finalIds.put(p[1] + " " + p[2], line);
        }
        for (Map.Entry<String, Path> lib : libraryRs.entrySet()) {
            // aapt already wrote an R for this package into gen through -J; a library declaring
            // the same package would otherwise overwrite that file with only its own subset.
            if (lib.getKey().equals("com.lansanex.yiboapp")) continue;
            writeR(lib.getKey(), Files.readAllLines(lib.getValue()), finalIds, gen);
        }

        Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + TARGET.resolve("resources.ap_")
                + "\nandroid_custom_package=com.lansanex.yiboapp\n");
    }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    static boolean keepClassEntry(String name) {
        // Inside META-INF only .kotlin_module files are kept, since Kotlin needs them to find a
        // library's top-level declarations; every entry outside META-INF passes.
        if (!name.startsWith("META-INF/")) return true;
        return name.endsWith(".kotlin_module");
    }

    static void unzip(Path zip, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt v1 reads neither <id name=".."/>, a format on an android: attr, nor an attr twice in one styleable. */
    static void normaliseValues(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(res)) {
            files = walk.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml"))
                    .collect(Collectors.toList());
        }
        // The two alternatives cover the two attribute orders: format before name keeps groups 1
        // and 2, name before format keeps group 3. <attr format="color" name="android:textColor"/>
        // becomes <attr name="android:textColor"/>.
        Pattern androidAttrFormat = Pattern.compile("(<attr[^>]*?)\\s+format=\"[^\"]*\"([^>]*name=\"android:[^\"]*\")|(<attr[^>]*name=\"android:[^\"]*\"[^>]*?)\\s+format=\"[^\"]*\"");
        Pattern styleable = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
        // This matches only self-closing attr tags, so an attr with enum or flag children is never
        // dropped as a duplicate; the leading whitespace is part of the match, so a removed
        // duplicate takes its indentation with it.
        Pattern attr = Pattern.compile("\\s*<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?/>");
        for (Path file : files) {
            String xml = Files.readString(file);
            // <id name="x"/> becomes <item type="id" name="x"/>, which declares the same id.
            String out = xml.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
            out = androidAttrFormat.matcher(out).replaceAll(m -> Matcher.quoteReplacement(
                    m.group(1) != null ? m.group(1) + m.group(2) : m.group(3)));
            Matcher sm = styleable.matcher(out);
            StringBuilder sb = new StringBuilder();
            while (sm.find()) {
                Set<String> seen = new HashSet<>();
                Matcher am = attr.matcher(sm.group());
                StringBuilder block = new StringBuilder();
                while (am.find()) am.appendReplacement(block, seen.add(am.group(1)) ? Matcher.quoteReplacement(am.group()) : "");
                am.appendTail(block);
                sm.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
            }
            sm.appendTail(sb);
            out = sb.toString();
            // Only files that changed are written, so untouched files keep their timestamps.
            if (!out.equals(xml)) Files.writeString(file, out);
        }
    }

    /** A library's R holds its own symbols with the app's final ids; symbols aapt dropped are left out. */
    static void writeR(String pkg, List<String> symbols, Map<String, String> finalIds, Path gen) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : symbols) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String finalLine = finalIds.get(p[1] + " " + p[2]);
            if (finalLine == null) continue;
            // Type and value come from the merged line, so the field gets the app's id even when
            // the library's R.txt held another value.
            String[] f = finalLine.split(" ", 4);
            types.computeIfAbsent(p[1], t -> new StringBuilder())
                    .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ")
                    .append(f[0].equals("int[]") ? "new int[] " + f[3] : f[3]).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> java.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
        java.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java);
    }
}
