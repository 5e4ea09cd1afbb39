#!/usr/bin/env python3
"""Development tool: compiles (build/check) and puts each file that fails on the left-out list given
(default left-out.txt) with its first error, until the rest compiles. Usage: trim.py [list] [build dir]"""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
left_out = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(root, "left-out.txt"))
build_dir = os.path.abspath(sys.argv[2] if len(sys.argv) > 2 else os.path.join(root, "build/app/target"))
ERR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?/sources/(\S+?\.(?:kt|java))):\[?(\d+)[,:](\d+)\]? (.*)$")
for round_ in range(40):
    env = dict(os.environ, LEFT_OUT=left_out)
    out = subprocess.run(["mvn", "-B", "-o", "-pl", "build/app", "-am", "compile", "-Dapp.build.dir=" + build_dir],
                         cwd=root, env=env, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True).stdout
    open(os.path.join(build_dir, "trim.log"), "w").write(out)
    failing = {}
    for line in out.splitlines():
        m = ERR.match(line)
        if m:
            rel = m.group(2)
            src = "src/main/java/" + rel
            if not os.path.exists(os.path.join(root, src)):
                src = "stubs/sdk/" + rel
            if not os.path.exists(os.path.join(root, src)):
                print("error in a file that is not the project's own:", line)
                continue
            failing.setdefault(src, m.group(5)[:150])
    if not failing:
        print("round", round_, "compiles" if "BUILD SUCCESS" in out else "fails otherwise: see " + build_dir + ".log")
        break
    print("round", round_, "leaves out", len(failing))
    with open(left_out, "a") as f:
        for src, msg in sorted(failing.items()):
            f.write("%s doesn't compile yet: %s\n" % (src, msg.replace("#", "")))
