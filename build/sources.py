#!/usr/bin/env python3
"""Mirrors the sources that the build compiles into <target>/sources: every .kt and .java file under
src/main/java but for those on left-out.txt (the first word of a line is a path; '#' starts a comment),
and the stand-ins under stubs/sdk; and the tests, src/test/java, with the host's stand-ins in stubs/shadows (Robolectric shadows), into <target>/test-sources. For a trial
build (build/try.py) the environment variable LEFT_OUT names the list read instead of left-out.txt, and
EXTRA_TESTS a folder of tests not yet in src/test/java. Files whose content is unchanged keep their time
stamp. The compilers' output folders are emptied, so that no class of a file that left the build stays
(res.py puts the R classes back)."""
import os, shutil, sys

root, target = sys.argv[1], sys.argv[2]
out = os.path.join(target, "sources")
left_out_file = os.environ.get("LEFT_OUT") or os.path.join(root, "left-out.txt")
left_out = set()
if os.path.exists(left_out_file):
    for line in open(left_out_file, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            left_out.add(line.split()[0])



def mirror(out, bases):
    wanted = {}
    for base, prefix in bases:
        for folder, _, files in os.walk(base):
            for name in files:
                if not name.endswith((".kt", ".java")):
                    continue
                path = os.path.join(folder, name)
                rel = os.path.relpath(path, base)
                if prefix and prefix + rel in left_out:
                    continue
                wanted[rel] = path

    for folder, _, files in os.walk(out):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), out)
            if rel not in wanted:
                os.remove(os.path.join(folder, name))
    for rel, path in wanted.items():
        dest = os.path.join(out, rel)
        if os.path.exists(dest) and open(dest, "rb").read() == open(path, "rb").read():
            continue
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copyfile(path, dest)


for folder in ("classes", "test-classes"):
    shutil.rmtree(os.path.join(target, folder), ignore_errors=True)
mirror(out, [(os.path.join(root, "src/main/java"), "src/main/java/"), (os.path.join(root, "stubs/sdk"), "stubs/sdk/")])
tests = [(os.path.join(root, "src/test/java"), None)]
if os.path.isdir(os.path.join(root, "stubs/shadows")):
    tests.append((os.path.join(root, "stubs/shadows"), None))
if os.environ.get("EXTRA_TESTS"):
    tests.append((os.environ["EXTRA_TESTS"], None))
mirror(os.path.join(target, "test-sources"), tests)
