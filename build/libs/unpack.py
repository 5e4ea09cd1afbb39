#!/usr/bin/env python3
"""Unpacks the libraries that maven-dependency-plugin copied to <target>/deps: the classes of every jar
and AAR (its classes.jar and libs/*.jar) go to <target>/classes; each AAR's res/, R.txt, assets/ and
AndroidManifest.xml go to <target>/aar/<groupId.artifactId>/ for build/res.py. Skips work already done."""
import io, os, sys, zipfile

target = sys.argv[1]
deps, classes, aars = (os.path.join(target, d) for d in ("deps", "classes", "aar"))
stamp = os.path.join(target, "unpacked.txt")
names = sorted(os.listdir(deps))
if os.path.exists(stamp) and open(stamp).read() == "\n".join(names):
    sys.exit(0)
SIGNATURES = (".SF", ".RSA", ".DSA", ".EC")


def classes_from(zf):
    for info in zf.infolist():
        n = info.filename
        if info.is_dir() or (n.startswith("META-INF/") and n.endswith(SIGNATURES)) or n == "module-info.class":
            continue
        zf.extract(info, classes)


for name in names:
    path = os.path.join(deps, name)
    with zipfile.ZipFile(path) as zf:
        if name.endswith(".jar"):
            classes_from(zf)
            continue
        lib = os.path.join(aars, name[:-4])
        for info in zf.infolist():
            n = info.filename
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(zf.read(info))) as inner:
                    classes_from(inner)
            elif n.startswith(("res/", "assets/")) or n in ("R.txt", "AndroidManifest.xml"):
                zf.extract(info, lib)
open(stamp, "w").write("\n".join(names))
