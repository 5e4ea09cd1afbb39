#!/usr/bin/env python3
"""Development tool for a part: compiles the build as it stands plus the files given (paths from the
project root, or @file with one path a line), in a build folder of the part's own, and prints the errors
by file. Usage: try.py NAME [--test] path... ; with --test it also runs the tests (-Dtest=... may follow
in MVN_ARGS)."""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
name, args = sys.argv[1], sys.argv[2:]
goal = "compile"
if args and args[0] == "--test":
    goal, args = "test", args[1:]
wanted = set()
for a in args:
    if a.startswith("@"):
        wanted.update(l.split()[0] for l in open(a[1:]) if l.strip() and not l.startswith("#"))
    else:
        wanted.add(a)
folder = os.path.join("/work/parts", name)
os.makedirs(folder, exist_ok=True)
trial = os.path.join(folder, "left-out.txt")
with open(trial, "w") as f:
    for line in open(os.path.join(root, "left-out.txt")):
        if line.split("#", 1)[0].strip() and line.split()[0] in wanted:
            continue
        f.write(line)
env = dict(os.environ, LEFT_OUT=trial, EXTRA_TESTS=os.path.join(folder, "tests"), MAVEN_OPTS=os.environ.get("MAVEN_OPTS", "-Xmx3500m"))
cmd = ["mvn", "-B", "-o", "-pl", "build/app", "-am", goal, "-Dapp.build.dir=" + os.path.join(folder, "target"),
       "-Dsurefire.failIfNoSpecifiedTests=false"] + os.environ.get("MVN_ARGS", "").split()
out = subprocess.run(cmd, cwd=root, env=env, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True).stdout
open(os.path.join(folder, "last.log"), "w").write(out)
ERR = re.compile(r"^\[ERROR\] (?:file://)?/\S+?/sources/(\S+?\.(?:kt|java)):\[?(\d+)[,:](\d+)\]? (.*)$")
errors = {}
for line in out.splitlines():
    m = ERR.match(line)
    if m:
        errors.setdefault(m.group(1), []).append("  %s: %s" % (m.group(2), m.group(4)[:300]))
for rel in sorted(errors):
    print(rel)
    print("\n".join(list(dict.fromkeys(errors[rel]))[:25]))
print("BUILD SUCCESS" if "BUILD SUCCESS" in out else "BUILD FAILED (%d files with errors; log: %s)" % (
    len(errors), os.path.join(folder, "last.log")))
