/*
 * AndroidPrepare: the Android part of a plain-Maven build, run by exec-maven-plugin as a JDK
 * single-file program (java tools/AndroidPrepare.java key=value ...). No Android SDK: it uses
 * Debian's aapt (v1, package "aapt") and framework-res.apk (package "android-framework-res").
 *
 *  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath);
 *     classes.jar and libs/*.jar go into target/classes (main scope) or target/test-classes (test only)
 *  2. copies each AAR's res/ with fixes for what aapt1 does not accept (see fixValues())
 *     and drops resource dirs qualified for an API above the framework-res one (-v30 and up)
 *  3. merges the AARs' manifests into the app manifest (providers, meta-data, permissions ...)
 *  4. runs aapt package: R.java for the app package and every AAR package, resources.apk
 *  5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
 *
 * Re-runs are incremental: AARs are unpacked again only when the AAR list changes (then
 * target/classes and target/test-classes are wiped so javac recompiles), aapt only when an input changed.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrepare {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";

  /** bump when the unpack/fix rules change: forces a fresh unpack */
  static final String TOOL_VERSION = "2";

  static Map<String, String> opt = new LinkedHashMap<>();

  record Lib(String name, Path aar, Path dir, String pkg, boolean hasRes, boolean needsR) {}

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    for (String d : opt.getOrDefault("mkdirs", "").split(",")) if (!d.isBlank()) Files.createDirectories(Paths.get(d.trim()));
    Path work = Paths.get(req("work"));
    Path classes = Paths.get(req("classes"));
    Path testClasses = Paths.get(req("testClasses"));
    Path gen = Paths.get(req("gen"));
    Path manifest = Paths.get(req("manifest"));
    Path appRes = Paths.get(req("res"));
    Path appAssets = Paths.get(opt.getOrDefault("assets", "src/main/assets"));
    int frameworkApi = Integer.parseInt(opt.getOrDefault("frameworkApi", "29"));
    String aapt = opt.getOrDefault("aapt", "aapt");
    Path frameworkRes = Paths.get(opt.getOrDefault("frameworkRes",
        "/usr/share/android-framework-res/framework-res.apk"));
    Set<String> skipR = new HashSet<>(Arrays.asList(opt.getOrDefault("skipRPackages", "").split("[,:]")));

    if (!Files.isRegularFile(frameworkRes)) {
      fail(frameworkRes + " is missing: apt-get update && apt-get install -y aapt android-framework-res");
    }

    List<Path> mainAars = readList(Paths.get(req("mainAars")));
    List<Path> allAars = readList(Paths.get(req("allAars")));
    Set<Path> mainSet = new HashSet<>(mainAars);
    List<Path> testAars = allAars.stream().filter(p -> !mainSet.contains(p)).collect(Collectors.toList());

    // ---- 1 + 2: unpack AARs (only when the set of AARs or this tool's settings changed)
    String stamp = sha1(TOOL_VERSION + "|" + frameworkApi + "|" + mainAars + "|" + testAars + "|"
        + allAars.stream().map(p -> p.toFile().length() + "@" + p.toFile().lastModified())
            .collect(Collectors.joining(",")));
    Path stampFile = work.resolve("aars.stamp");
    Path aarDir = work.resolve("aars");
    boolean unpack = !Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp);
    if (unpack) {
      deleteTree(aarDir);
      // classes unpacked by an earlier run may be stale: start javac from scratch
      deleteTree(classes);
      deleteTree(testClasses);
    }
    List<Lib> mainLibs = new ArrayList<>();
    Set<String> usedNames = new HashSet<>();
    for (Path aar : mainAars) mainLibs.add(lib(aar, aarDir, usedNames, unpack, classes, frameworkApi));
    for (Path aar : testAars) lib(aar, aarDir, usedNames, unpack, testClasses, frameworkApi);
    if (unpack) Files.writeString(stampFile, stamp);

    // ---- 3: manifest merge
    Path mergedManifest = work.resolve("AndroidManifest.xml");
    String appPkg = mergeManifests(manifest, mainLibs, mergedManifest);

    // ---- ids referenced anywhere (aapt1 rejects @id/x before @+id/x is seen)
    Path idsRes = work.resolve("ids-res");
    List<Path> resDirs = new ArrayList<>();
    if (Files.isDirectory(appRes)) resDirs.add(appRes);
    for (Lib l : mainLibs) if (l.hasRes) resDirs.add(l.dir.resolve("res"));
    writeIds(resDirs, idsRes.resolve("values/ids.xml"));

    // ---- assets: app first, libraries after (no overwrite)
    Path assets = work.resolve("assets");
    deleteTree(assets);
    if (Files.isDirectory(appAssets)) copyTree(appAssets, assets, false);
    for (Lib l : mainLibs) if (Files.isDirectory(l.dir.resolve("assets"))) copyTree(l.dir.resolve("assets"), assets, false);

    // ---- 4: aapt -> resources.apk + the app's R.java and R.txt; then R classes for the AAR packages
    // rMode=rtxt (default): each AAR package gets an R with the symbols of its own R.txt, values from the
    //                       app's R.txt (what the Android Gradle plugin does; small, fast to compile)
    // rMode=extra:          aapt --extra-packages: every AAR package gets a full copy of the app's R
    String rMode = opt.getOrDefault("rMode", "rtxt");
    Path apk = work.resolve("resources.apk");
    List<Lib> rLibs = new ArrayList<>();
    for (Lib l : mainLibs) {
      // an AAR needs its R class when it has resources or its R.txt lists symbols (its own + its deps')
      if (l.pkg != null && l.needsR && !l.pkg.equals(appPkg) && !skipR.contains(l.pkg)
          && rLibs.stream().noneMatch(o -> o.pkg.equals(l.pkg))) rLibs.add(l);
    }
    // an R.java already in the sources (e.g. decompiled code) would clash with the generated one, and
    // its numbers would not match resources.apk: stop, unless the package is listed in skipRPackages
    List<String> clashes = new ArrayList<>();
    for (String src : opt.getOrDefault("sources", "").split(",")) {
      if (src.isBlank()) continue;
      List<String> pkgs = new ArrayList<>(List.of(appPkg));
      rLibs.forEach(l -> pkgs.add(l.pkg));
      for (String pk : pkgs) {
        Path r = Paths.get(src.trim()).resolve(pk.replace('.', '/')).resolve("R.java");
        if (Files.exists(r)) clashes.add(r.toString());
      }
    }
    if (!clashes.isEmpty()) {
      fail("these R.java files clash with the R classes generated from the resources (delete them, or list "
          + "their packages in skipRPackages=... to keep them and skip generating those): " + clashes);
    }
    Path rTmp = work.resolve("r-gen");
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", mergedManifest.toString()));
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    cmd.add("-S"); cmd.add(idsRes.toString());
    if (Files.isDirectory(assets) && hasFiles(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    cmd.addAll(List.of("-I", frameworkRes.toString(), "-J", rTmp.toString(), "-F", apk.toString(),
        "--output-text-symbols", work.toString()));
    List<String> extraPkgs = new ArrayList<>();
    if (rMode.equals("extra")) rLibs.forEach(l -> extraPkgs.add(l.pkg));
    for (String pk : opt.getOrDefault("extraRPackages", "").split("[,:]")) if (!pk.isBlank()) extraPkgs.add(pk.trim());
    if (!extraPkgs.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", extraPkgs));
    }

    Path cmdFile = work.resolve("aapt.cmd");
    String cmdLine = String.join(" ", cmd);
    String runKey = cmdLine + "\n" + rMode + " " + rLibs.stream().map(Lib::pkg).collect(Collectors.joining(":"));
    long newestInput = Math.max(newest(appRes), Math.max(newest(manifest), newest(appAssets)));
    newestInput = Math.max(newestInput, Files.getLastModifiedTime(stampFile).toMillis());
    boolean upToDate = Files.exists(apk) && Files.exists(cmdFile) && Files.isDirectory(gen)
        && Files.readString(cmdFile).equals(runKey)
        && Files.getLastModifiedTime(apk).toMillis() > newestInput;
    long tAapt = System.currentTimeMillis();
    int missing = 0;
    if (!upToDate) {
      deleteTree(rTmp);
      Files.createDirectories(rTmp);
      Files.deleteIfExists(apk);
      Files.deleteIfExists(cmdFile);
      Path log = work.resolve("aapt.log");
      Process p;
      try {
        p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
      } catch (IOException e) {
        fail("cannot run " + aapt + " (" + e.getMessage() + "): apt-get update && apt-get install -y aapt android-framework-res");
        return;
      }
      int rc = p.waitFor();
      if (rc != 0) {
        Files.deleteIfExists(apk);
        System.err.println("[android] aapt failed (rc " + rc + "); full log " + log + ", command:");
        System.err.println("  " + cmdLine);
        for (String line : Files.readAllLines(log)) {
          if (!line.contains("warning") && !line.isBlank()) System.err.println("  " + line);
        }
        System.exit(1);
      }
      tAapt = System.currentTimeMillis() - tAapt;
      if (rMode.equals("rtxt")) missing = writeLibraryRs(work.resolve("R.txt"), rLibs, rTmp, appPkg);
      syncTree(rTmp, gen); // rewrite only changed R.java files, so javac can skip work
      Files.writeString(cmdFile, runKey);
    }

    // ---- 5: Robolectric's build-system API file
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", mergedManifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by tools/AndroidPrepare.java"); }

    System.out.printf("[android] %d AARs (%d test-only)%s, aapt %s, R (%s) for %s + %d library packages%s, %d ms%n",
        mainAars.size() + testAars.size(), testAars.size(), unpack ? " unpacked" : " up to date",
        upToDate ? "up to date" : "ran (" + tAapt + " ms)", rMode, appPkg, rLibs.size(),
        missing > 0 ? " (" + missing + " R.txt symbols not in the app's R, set to 0)" : "",
        System.currentTimeMillis() - t0);
  }

  // ------------------------------------------------------------------------------------------
  static Lib lib(Path aar, Path aarDir, Set<String> used, boolean unpack, Path classesOut, int api)
      throws IOException {
    // name: <artifactId>-<version> from the file name; group added when two AARs share it
    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    if (!used.add(name)) {
      name = aar.getParent().getParent().getParent().getFileName() + "." + name;
      used.add(name);
    }
    Path dir = aarDir.resolve(name);
    if (unpack) {
      unzip(aar, dir);
      Path res = dir.resolve("res");
      if (Files.isDirectory(res)) fixRes(res, api);
      List<Path> jars = new ArrayList<>();
      if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path j : jars) unzipClasses(j, classesOut);
    }
    String pkg = null;
    Path m = dir.resolve("AndroidManifest.xml");
    if (Files.exists(m)) {
      Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
      if (mm.find()) pkg = mm.group(1);
    }
    Path res = dir.resolve("res");
    boolean hasRes = Files.isDirectory(res) && hasFiles(res);
    Path rtxt = dir.resolve("R.txt");
    boolean needsR = hasRes || (Files.isRegularFile(rtxt) && Files.size(rtxt) > 0);
    return new Lib(name, aar, dir, pkg, hasRes, needsR);
  }

  /** aapt (v1) rejects some things that aapt2-era libraries ship in res/values*. */
  static void fixRes(Path res, int api) throws IOException {
    Pattern apiQualifier = Pattern.compile("-v(\\d+)(-|$)");
    List<Path> dirs;
    try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
    expandMacros(res);
    for (Path d : dirs) {
      Matcher m = apiQualifier.matcher(d.getFileName().toString());
      if (m.find() && Integer.parseInt(m.group(1)) > api) {
        // resources for API > framework-res may reference framework resources aapt cannot see
        deleteTree(d);
        continue;
      }
      if (d.getFileName().toString().startsWith("values")) {
        try (Stream<Path> s = Files.list(d)) {
          for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
            String x = Files.readString(f, StandardCharsets.UTF_8);
            String y = fixValues(x);
            if (!x.equals(y)) Files.writeString(f, y, StandardCharsets.UTF_8);
          }
        }
      }
    }
  }

  /**
   * aapt2's <macro name="m">value</macro> (material >= 1.8) is unknown to aapt1: drop the macro
   * definitions and write their values where @macro/m is used.
   */
  static void expandMacros(Path res) throws IOException {
    Pattern def = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    Map<String, String> macros = new HashMap<>();
    for (Path f : xmls) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      String x = Files.readString(f, StandardCharsets.UTF_8);
      if (!x.contains("<macro")) continue;
      Matcher m = def.matcher(x);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(f, def.matcher(x).replaceAll(""), StandardCharsets.UTF_8);
    }
    if (macros.isEmpty()) return;
    Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path f : xmls) {
      String x = Files.readString(f, StandardCharsets.UTF_8);
      if (!x.contains("@macro/")) continue;
      for (int round = 0; round < 5 && x.contains("@macro/"); round++) {
        x = ref.matcher(x).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
      }
      Files.writeString(f, x, StandardCharsets.UTF_8);
    }
  }

  static String fixValues(String x) {
    // <id name="x"/>  ->  <item type="id" name="x"/>    ("Found tag id where item is expected")
    x = x.replaceAll("<id\\s+name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    x = x.replaceAll("<id\\s+name=\"([^\"]*)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
    // <attr format="dimension" name="android:translationX"/> inside a declare-styleable:
    // a format on a framework attr re-defines it ("Attribute android:... has already been defined")
    x = x.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]*)\"", "<attr name=\"$1\"");
    x = x.replaceAll("<attr\\s+name=\"(android:[^\"]*)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
    // <dimen name="x">30%</dimen>  ("Fraction types not allowed")
    x = x.replaceAll("<dimen\\s+name=\"([^\"]*)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    return x;
  }

  static void writeIds(List<Path> resDirs, Path out) throws IOException {
    Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    TreeSet<String> ids = new TreeSet<>();
    for (Path r : resDirs) {
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
          Matcher m = idRef.matcher(Files.readString(f, StandardCharsets.UTF_8));
          while (m.find()) ids.add(m.group(1));
        }
      }
    }
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    sb.append("</resources>\n");
    Files.createDirectories(out.getParent());
    if (!Files.exists(out) || !Files.readString(out).equals(sb.toString())) Files.writeString(out, sb.toString());
  }

  // ---- library R classes from R.txt ---------------------------------------------------------------
  /** Writes <pkg>/R.java for each library: its R.txt symbols, with the values aapt gave the app. */
  static int writeLibraryRs(Path appRtxt, List<Lib> libs, Path outDir, String appPkg) throws IOException {
    Map<String, String[]> app = new HashMap<>(); // "type name" -> {javaType, value}
    for (String line : Files.readAllLines(appRtxt)) {
      String[] t = line.split(" ", 4);
      if (t.length == 4) app.put(t[1] + " " + t[2], new String[] {t[0], t[3]});
    }
    Path appR = outDir.resolve(appPkg.replace('.', '/')).resolve("R.java");
    int missing = 0;
    for (Lib l : libs) {
      Path rtxt = l.dir.resolve("R.txt");
      Path out = outDir.resolve(l.pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      if (!Files.isRegularFile(rtxt)) {
        // no R.txt in the AAR: give it a full copy of the app's R
        Files.writeString(out, Files.readString(appR).replaceFirst("package [\\w.]+;", "package " + l.pkg + ";"));
        continue;
      }
      TreeMap<String, List<String>> byType = new TreeMap<>();
      for (String line : Files.readAllLines(rtxt)) {
        String[] t = line.split(" ", 4);
        if (t.length < 3) continue;
        String type = t[1], name = t[2];
        String[] v = app.get(type + " " + name);
        String decl;
        if (v == null) {
          missing++;
          decl = t[0].equals("int[]") ? "public static final int[] " + name + " = {};"
                                     : "public static final int " + name + " = 0;";
        } else if (v[0].equals("int[]")) {
          decl = "public static final int[] " + name + " = " + v[1] + ";";
        } else {
          decl = "public static final int " + name + " = " + v[1] + ";";
        }
        byType.computeIfAbsent(type, k -> new ArrayList<>()).add(decl);
      }
      StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrepare.java from " + l.name
          + "/R.txt, values from the app's R.txt */\npackage " + l.pkg + ";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, List<String>> e : byType.entrySet()) {
        sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ")
            .append(e.getKey()).append("() {}\n");
        for (String d : e.getValue()) sb.append("    ").append(d).append('\n');
        sb.append("  }\n");
      }
      sb.append("}\n");
      Files.writeString(out, sb.toString());
    }
    return missing;
  }

  /** Makes dest hold the same files as src, touching only files whose content differs. */
  static void syncTree(Path src, Path dest) throws IOException {
    Files.createDirectories(dest);
    Set<Path> keep = new HashSet<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path rel = src.relativize(p);
        Path q = dest.resolve(rel.toString());
        keep.add(q);
        if (Files.exists(q) && Files.mismatch(p, q) == -1) continue;
        Files.createDirectories(q.getParent());
        Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    try (Stream<Path> s = Files.walk(dest)) {
      for (Path q : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(q)) Files.delete(q);
    }
  }

  // ---- manifest merge (simple: what libraries add under <manifest> and <application>) ----------
  static String mergeManifests(Path appManifest, List<Lib> libs, Path out) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(appManifest.toFile());
    Element root = doc.getDocumentElement();
    String pkg = opt.getOrDefault("package", root.getAttribute("package"));
    if (pkg.isEmpty()) fail(appManifest + " has no package attribute (or pass package=...)");
    root.setAttribute("package", pkg);
    Element app = firstChild(root, "application");
    if (app == null) { app = doc.createElement("application"); root.appendChild(app); }
    for (Lib l : libs) {
      Path m = l.dir.resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      Element lroot = f.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
      for (Element e : children(lroot)) {
        String tag = e.getTagName();
        if (tag.equals("application")) {
          for (Element c : children(e)) mergeInto(doc, app, c);
        } else if (!tag.equals("uses-sdk")) {
          mergeInto(doc, root, e);
        }
      }
    }
    // keep <application> after <uses-permission> etc. (aapt does not mind, but tidy)
    root.removeChild(app);
    root.appendChild(app);
    replacePlaceholders(root, pkg);
    stripTools(root);
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    String text;
    try (StringWriter w = new StringWriter()) { t.transform(new DOMSource(doc), new StreamResult(w)); text = w.toString(); }
    Files.createDirectories(out.getParent());
    if (!Files.exists(out) || !Files.readString(out).equals(text)) Files.writeString(out, text);
    return pkg;
  }

  static void mergeInto(Document doc, Element parent, Element libElem) {
    String name = libElem.getAttributeNS(ANDROID_NS, "name");
    for (Element existing : children(parent)) {
      if (existing.getTagName().equals(libElem.getTagName())
          && existing.getAttributeNS(ANDROID_NS, "name").equals(name) && !name.isEmpty()) {
        // same component: add what the library adds inside it (e.g. startup's meta-data entries)
        for (Element c : children(libElem)) mergeInto(doc, existing, c);
        return;
      }
    }
    if ("remove".equals(libElem.getAttributeNS(TOOLS_NS, "node"))) return;
    parent.appendChild(doc.importNode(libElem, true));
  }

  static void replacePlaceholders(Element e, String pkg) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", pkg));
    }
    for (Element c : children(e)) replacePlaceholders(c, pkg);
  }

  static void stripTools(Element e) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      if (TOOLS_NS.equals(a.getNamespaceURI()) || (a.getName().equals("xmlns:tools"))) e.removeAttributeNode(a);
    }
    for (Element c : children(e)) stripTools(c);
  }

  static List<Element> children(Element e) {
    List<Element> out = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
    return out;
  }

  static Element firstChild(Element e, String tag) {
    for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
    return null;
  }

  // ---- files ------------------------------------------------------------------------------------
  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path p = dest.resolve(e.getName()).normalize();
        if (!p.startsWith(dest)) continue;
        if (e.isDirectory()) { Files.createDirectories(p); continue; }
        Files.createDirectories(p.getParent());
        Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** classes (and Java resources) of an AAR jar into the class output dir; never over a newer file. */
  static void unzipClasses(Path jar, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
        Path p = dest.resolve(n).normalize();
        if (!p.startsWith(dest) || Files.exists(p)) continue;
        Files.createDirectories(p.getParent());
        Files.copy(in, p);
      }
    }
  }

  static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path q = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(q);
        else if (overwrite || !Files.exists(q)) Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }

  static boolean hasFiles(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  static long newest(Path p) throws IOException {
    if (!Files.exists(p)) return 0;
    try (Stream<Path> s = Files.walk(p)) {
      return s.mapToLong(q -> q.toFile().lastModified()).max().orElse(0);
    }
  }

  static List<Path> readList(Path f) throws IOException {
    String s = Files.exists(f) ? Files.readString(f).trim() : "";
    if (s.isEmpty()) return new ArrayList<>();
    return Arrays.stream(s.split(File.pathSeparator)).map(String::trim).filter(x -> !x.isEmpty())
        .map(Paths::get).collect(Collectors.toList());
  }

  static String sha1(String s) throws Exception {
    byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
    StringBuilder sb = new StringBuilder();
    for (byte b : d) sb.append(String.format("%02x", b));
    return sb.toString();
  }

  static String req(String k) {
    String v = opt.get(k);
    if (v == null) fail("missing argument " + k + "=...");
    return v;
  }

  static void fail(String msg) {
    System.err.println("[android] " + msg);
    System.exit(1);
  }
}
