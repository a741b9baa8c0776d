#!/usr/bin/env python3
"""Build step (run by pom.xml): Android libraries and resources for a Maven build without the Android SDK.

- puts each AAR's classes.jar and libs/*.jar on the class paths (target/classes, test AARs target/test-classes);
- compiles src/main/res with the AARs' res (rewritten for Debian's aapt v1), and src/main/assets, into target/resources.ap_;
- pins the ids of the committed CMS R.java with a public.xml, so that its values hold;
- writes the R classes that the code and the libraries read (not the committed one) into target/generated-sources/r;
- tells Robolectric where the compiled resources are (com/android/tools/test_config.properties).
Usage: resources.py TARGET_DIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

TARGET = os.path.abspath(sys.argv[1])
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
APP_ASSETS = os.path.join(ROOT, "src/main/assets")
COMMITTED_R = os.path.join(ROOT, "src/main/java/com/selbetix/ubercms_bc_sdk/R.java")
OWN_R_PACKAGES = ["com.india.tsfintech"]   # read by the code, written here
WORK = os.path.join(TARGET, "res-work")
GEN = os.path.join(TARGET, "generated-sources/r")
FRACTIONS = []   # <dimen>N%</dimen> of the libraries, which aapt v1 reads as fractions


def run(*cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.exit("%s failed:\n%s%s" % (cmd[0], p.stdout[-4000:], p.stderr[-8000:]))
    return p.stdout


def unpack_classes(aar_dir, classes_dir):
    for aar in sorted(glob.glob(os.path.join(TARGET, aar_dir, "*.aar"))):
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    with zipfile.ZipFile(z.open(name)) as jar:
                        for entry in jar.namelist():
                            # A library's .kotlin_module names its files of top-level functions for kotlinc.
                            if (not entry.startswith("META-INF/") or entry.endswith(".kotlin_module")) and not entry.endswith("/"):
                                jar.extract(entry, classes_dir)


def aar_resources():
    """Unzips each main AAR's res, rewritten for aapt v1; returns [(package, res_dir, R.txt names)]."""
    libs, macros = [], {}
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar/main/*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(WORK, "aar", name)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            symbols = z.read("R.txt").decode() if "R.txt" in names else ""
            for n in names:
                m = re.match(r"res/([^/]+)/[^/]+$", n)
                if not m:
                    continue
                v = re.search(r"-v(\d+)", m.group(1))
                if v and int(v.group(1)) > 29:   # aapt v1 knows API 29; newer variants fall back to the base
                    continue
                z.extract(n, out)
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            for f in glob.glob(os.path.join(res, "values*/*.xml")):
                text = open(f, encoding="utf-8").read()
                FRACTIONS.extend(re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', text))
                for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[k] = v
            libs.append((package, res, symbols))
        elif symbols:
            libs.append((package, None, symbols))
    for package, res, _ in libs:
        if res:
            for f in glob.glob(os.path.join(res, "*/*.xml")):
                rewrite(f, macros)
    return libs


def rewrite(path, macros):
    text = open(path, encoding="utf-8").read()
    new = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="fraction" name="\1">\2</item>', new)
    new = re.sub(r"@dimen/(%s)\b" % "|".join(FRACTIONS) if FRACTIONS else "(?!)", r"@fraction/\1", new)
    new = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", new)
    new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
    if "/values" not in path:
        new = re.sub(r'"@id/', '"@+id/', new)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)


def framework_extension(res_dirs):
    """An extra 'android' package with the public attrs, colours, ... of android-all 35 that API 29 lacks
    and that the resources name, with their real ids."""
    known = set()
    for line in run("aapt", "dump", "resources", FRAMEWORK).splitlines():
        m = re.match(r"\s+spec resource 0x01[0-9a-f]{6} android:(\w+)/(\w+):", line)
        if m:
            known.add((m.group(1), m.group(2)))
    wanted = set()
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, "*/*.xml")):
            text = open(f, encoding="utf-8").read()
            wanted.update(("attr", n) for n in re.findall(r'name="android:(\w+)"', text))
            wanted.update(("attr", n) for n in re.findall(r"\?android:(?:attr/)?(\w+)", text))
            wanted.update(re.findall(r"@android:(\w+)/(\w+)", text))
    missing = sorted(w for w in wanted - known if w[0] in ("attr", "color", "dimen", "integer", "bool", "string"))
    if not missing:
        return None
    android_all = glob.glob(os.path.expanduser("~/.m2/repository/org/robolectric/android-all/15-*/*.jar"))[0]
    ids = {}
    for kind in sorted({k for k, _ in missing}):
        for name, value in re.findall(r"int (\w+) = (-?\d+);", run("javap", "-constants", "-cp", android_all, "android.R$" + kind)):
            ids[(kind, name)] = int(value) & 0xFFFFFFFF
    ext = os.path.join(WORK, "android-ext")
    os.makedirs(os.path.join(ext, "res/values"), exist_ok=True)
    defs, pubs = [], []
    for kind, name in missing:
        rid = ids.get((kind, name))
        if rid is None or (rid >> 16) & 0xFF >= 0xB0:   # unknown, or a staged id
            continue
        pubs.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, rid))
        defs.append({"attr": '<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
                     "color": '<color name="%s">#000000</color>', "dimen": '<dimen name="%s">0dp</dimen>',
                     "integer": '<integer name="%s">0</integer>', "bool": '<bool name="%s">false</bool>',
                     "string": '<string name="%s"></string>'}[kind] % name)
    open(os.path.join(ext, "res/values/values.xml"), "w").write("<resources>\n%s\n%s\n</resources>\n" % ("\n".join(defs), "\n".join(pubs)))
    open(os.path.join(ext, "AndroidManifest.xml"), "w").write('<manifest package="android"/>\n')
    apk = os.path.join(ext, "android-ext.apk")
    run("aapt", "package", "-f", "-x", "-M", os.path.join(ext, "AndroidManifest.xml"), "-S", os.path.join(ext, "res"),
        "-I", FRAMEWORK, "-F", apk)
    return apk


def pinned_public_xml():
    """public.xml for the committed R.java's resources that src/main/res defines (ids: all)."""
    defined = set()
    for f in glob.glob(os.path.join(APP_RES, "*/*")):
        folder = os.path.basename(os.path.dirname(f)).split("-")[0]
        if folder == "values":
            text = open(f, encoding="utf-8").read()
            for tag, name in re.findall(r'<(\w+(?:-array)?)\s+name="([^"]+)"', text):
                kind = {"string-array": "array", "integer-array": "array", "declare-styleable": None}.get(tag, tag)
                if kind == "item":
                    continue
                defined.add((kind, name))
            defined.update(re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text))
        else:
            defined.add((folder, os.path.splitext(os.path.splitext(os.path.basename(f))[0])[0]))
    out, kind = [], None
    for line in open(COMMITTED_R, encoding="utf-8"):
        m = re.match(r"\s*public static (?:final )?class (\w+?)(?:_2)?(?: extends \w+)? \{", line)
        if m:
            kind = m.group(1)
        m = re.match(r"\s*public static int (\w+) = (\d+);", line)
        if m and (kind == "id" or (kind, m.group(1)) in defined):
            name = m.group(1)
            out.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(m.group(2))))
            if kind == "id":
                out.append('<item type="id" name="%s"/>' % name)
    d = os.path.join(WORK, "public/values")
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "public.xml"), "w").write("<resources>\n%s\n</resources>\n" % "\n".join(out))
    return os.path.dirname(d)


def write_r(package, symbols, values, out_dir, only=None):
    classes = {}
    for kind, name, value in values:
        if only is None or (kind, name) in only:
            classes.setdefault(kind, []).append((name, value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(classes):
        lines.append("  public static final class %s {" % kind)
        for name, (jtype, value) in classes[kind]:
            lines.append("    public static %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    d = os.path.join(out_dir, *package.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(lines) + "\n")


def main():
    shutil.rmtree(WORK, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    unpack_classes("aar/main", os.path.join(TARGET, "classes"))
    unpack_classes("aar/test", os.path.join(TARGET, "test-classes"))
    libs = aar_resources()
    res_dirs = [r for _, r, _ in libs if r]
    ext = framework_extension(res_dirs + [APP_RES])
    out = os.path.join(WORK, "app")
    os.makedirs(out, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", FRAMEWORK] + (["-I", ext] if ext else []) + ["-S", pinned_public_xml()]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    for r in res_dirs:
        cmd += ["-S", r]
    apk = os.path.join(TARGET, "resources.ap_")
    run(*cmd, "-J", out, "--output-text-symbols", out, "-F", apk)
    values = []
    for line in open(os.path.join(out, "R.txt"), encoding="utf-8"):
        jtype, kind, name, value = line.rstrip("\n").split(" ", 3)
        values.append((kind, name, (jtype, value.replace("{", "new int[] {") if jtype == "int[]" else value)))
    for package in OWN_R_PACKAGES:
        write_r(package, None, values, GEN)
    for package, _, symbols in libs:
        names = {tuple(l.split(" ")[1:3]) for l in symbols.splitlines() if l.strip()}
        write_r(package, symbols, values, GEN, names)
    props = os.path.join(TARGET, "test-classes/com/android/tools")
    os.makedirs(props, exist_ok=True)
    open(os.path.join(props, "test_config.properties"), "w").write(
        "android_resource_apk=%s\nandroid_merged_manifest=%s\n" % (apk, MANIFEST))


main()
