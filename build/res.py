#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt2 against framework-res.apk (API 29):
- every AAR's res/ (from build/libs/target/aar) but for folders made for APIs above 29, which the
  framework doesn't know; <macro> values of material are written into the places that use them
  (aapt2 2.19 predates macros);
- src/main/res, the app's own, laid over them;
- the resource ids that the code names by number keep that number: src/main/stable-ids/*.txt pin them
  (aapt2's --stable-ids lines, "com.brisadex.brisadex:color/name = 0x7f0604e3").
Writes <target>/resources.ap_, the R classes of the app, of each library and of each R package the code
imports (compiled into <target>/classes), and Robolectric's test_config.properties. Skips the work when no input changed."""
import glob, hashlib, os, re, shutil, subprocess, sys

root, target = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.brisadex.brisadex"
# Libraries that define one resource twice are laid over one another as a real merge would (-R).
# R packages that the code imports beside the app's own and the libraries'.
CODE_R_PACKAGES = ["com.brisadex.brisadex.loyalty", "com.evdedex.lpappointmentscheduler", "de.renrifen.mad.core", "app",
                   "com.evdedex.infra.messaging", "com.evdedex.infra.messaging_ui", "com.evdedex.lp_structured_content", "com.brisadex.repositories",
                   "com.brisadex.app", "com.usercentrics.sdk.ui", "com.solraren.android", "com.evdedex.lp_monitoring_sdk",
                   "com.kontakt.sdk.android.crmpush", "app.ui", "com.evdedex.infra.ui", "com.evdedex.lpdatepicker"]
# Resources left out: drop-in's use those of Adyen's components-core, which no registry serves.
SKIPPED = ("com.adyen.checkout.drop-in-",)
aar_dir = os.path.join(root, "build/libs/target/aar")
app_res = os.path.join(root, "src/main/res")
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
assets = os.path.join(root, "src/main/assets")
stable_ids = os.path.join(root, "src/main/stable-ids")
work = os.path.join(target, "res")


def digest():
    h = hashlib.sha1(open(__file__, "rb").read())
    for base in (app_res, manifest, assets, stable_ids):
        for path in sorted(glob.glob(base + "/**", recursive=True)) if os.path.isdir(base) else [base]:
            if os.path.isfile(path):
                h.update(path.encode())
                h.update(open(path, "rb").read())
    h.update(" ".join(sorted(os.listdir(aar_dir))).encode())
    return h.hexdigest()


def link():
    """Compiles and links the resources and compiles the R classes into <target>/res/classes."""
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)


    def api_of(folder):
        m = re.search(r"-v(\d+)$", folder)
        return int(m.group(1)) if m else 0


    MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')
    flats, packages = [], []
    # Attributes of the framework newer than API 29 are dropped from the styleables that name them; the R field
    # that library code reads for such an attribute (S_android_x) is kept as an alias of S_x.
    NEWER_ATTRS = ("lStar",)
    aliases = []
    for lib in sorted(os.listdir(aar_dir)):
        if lib.startswith(SKIPPED):
            continue
        res = os.path.join(aar_dir, lib, "res")
        man = os.path.join(aar_dir, lib, "AndroidManifest.xml")
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
            if m and os.path.isdir(res) and os.listdir(res):
                packages.append(m.group(1))
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        copy = os.path.join(work, "in", lib)
        macros = {}
        for folder in os.listdir(res):
            if api_of(folder) <= 29:
                shutil.copytree(os.path.join(res, folder), os.path.join(copy, folder))
        for path in glob.glob(copy + "/values*/*.xml"):
            text = open(path, encoding="utf-8").read()
            for attr in NEWER_ATTRS:
                if 'name="android:%s"' % attr in text:
                    for styleable, body in re.findall(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, re.S):
                        if 'name="android:%s"' % attr in body:
                            aliases.append((styleable.replace(".", "_"), attr))
                    text = re.sub(r'\s*<attr name="android:%s"/>' % attr, "", text)
                    text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % attr, "", text)
                    open(path, "w", encoding="utf-8").write(text)
            if "<macro" in text:
                macros.update(MACRO.findall(text))
                open(path, "w", encoding="utf-8").write(MACRO.sub("", text))
        if macros:
            for path in glob.glob(copy + "/*/*.xml"):
                text = open(path, encoding="utf-8").read()
                if "@macro/" in text:
                    for _ in range(3):
                        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                    open(path, "w", encoding="utf-8").write(text)
        out = os.path.join(work, lib + ".zip")
        subprocess.run(["aapt2", "compile", "--dir", copy, "-o", out], check=True)
        flats += ["-R", out]

    overlay = []
    if os.path.isdir(app_res):
        out = os.path.join(work, "app.zip")
        subprocess.run(["aapt2", "compile", "--dir", app_res, "-o", out], check=True)
        overlay = ["-R", out]
    gen = os.path.join(work, "gen")
    extra = [p for p in dict.fromkeys(packages + CODE_R_PACKAGES) if p != APP_PACKAGE]
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", manifest, "-o", os.path.join(target, "resources.ap_"),
           "--java", gen, "--custom-package", APP_PACKAGE, "--extra-packages", ":".join(extra), "--auto-add-overlay",
           "--no-version-vectors", "--min-sdk-version", "24", "--target-sdk-version", "34"] + flats + overlay
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if os.path.isdir(stable_ids):
        with open(os.path.join(work, "stable-ids.txt"), "w") as f:
            for name in sorted(os.listdir(stable_ids)):
                f.write(open(os.path.join(stable_ids, name), encoding="utf-8").read().rstrip("\n") + "\n")
        cmd += ["--stable-ids", os.path.join(work, "stable-ids.txt")]
    subprocess.run(cmd, check=True)

    # The R classes are compiled here, into the output folder that both compilers have on their class path:
    # as sources they would be a hundred copies of the same large table.
    r_sources = []
    for path in glob.glob(gen + "/**/R.java", recursive=True):
        text = re.sub(r"/\*\*.*?\*/\s*", "", open(path, encoding="utf-8").read(), flags=re.S)
        for styleable, attr in aliases:
            m = re.search(r"int %s_%s=(\d+);" % (styleable, attr), text)
            if m:
                text = text.replace("public static final class styleable {", "public static final class styleable {\n"
                                    "    public static final int %s_android_%s=%s;" % (styleable, attr, m.group(1)), 1)
        open(path, "w", encoding="utf-8").write(text)
        r_sources.append(path)
    r_classes = os.path.join(work, "classes")
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", r_classes] + r_sources, check=True)
    open(stamp, "w").write(key)


stamp = os.path.join(work, "stamp")
key = digest()
if not (os.path.exists(stamp) and open(stamp).read() == key):
    link()
# sources.py empties the output folders before each build (no stale classes); the R classes go back in.
shutil.copytree(os.path.join(work, "classes"), os.path.join(target, "classes"), dirs_exist_ok=True)
config = os.path.join(target, "test-classes/com/android/tools/test_config.properties")
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, "w") as f:
    f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_merged_assets=%s\n" % (assets if os.path.isdir(assets) else os.path.join(work, "no-assets")))
    f.write("android_custom_package=%s\n" % APP_PACKAGE)
