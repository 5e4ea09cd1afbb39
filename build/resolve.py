#!/usr/bin/env python3
"""Development helper (not run by the build): walks the POMs of the libraries in coords.txt the way Gradle
would (newest version of each group:artifact wins, pins.txt overrides) and prints every artifact of the
closure once, with its packaging, for build/libs/pom.xml, where each is listed with its own dependencies
excluded. Gradle-published POMs name AARs as jars and use exact ranges, which plain Maven can't resolve."""
import concurrent.futures, os, re, sys, urllib.request
import xml.etree.ElementTree as ET

REPO = "https://repo1.maven.org/maven2"
CACHE = "/tmp/pomcache"


def fetch(url):
    path = os.path.join(CACHE, re.sub(r"[^A-Za-z0-9._-]", "_", url))
    if os.path.exists(path):
        data = open(path, "rb").read()
        return None if data == b"MISSING" else data
    try:
        data = urllib.request.urlopen(url, timeout=60).read()
    except Exception:
        data = None
    open(path, "wb").write(data if data is not None else b"MISSING")
    return data


def exists(url):
    path = os.path.join(CACHE, "HEAD_" + re.sub(r"[^A-Za-z0-9._-]", "_", url))
    if os.path.exists(path):
        return open(path).read() == "1"
    try:
        req = urllib.request.Request(url, method="HEAD")
        ok = urllib.request.urlopen(req, timeout=60).status == 200
    except Exception:
        ok = False
    open(path, "w").write("1" if ok else "0")
    return ok


def url(g, a, v, ext):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def strip(tag):
    return tag.split("}")[-1]


def child(el, name):
    for c in el:
        if strip(c.tag) == name:
            return c
    return None


def text(el, name):
    c = child(el, name)
    return c.text.strip() if c is not None and c.text else None


pom_memo = {}


def pom(g, a, v):
    key = (g, a, v)
    if key in pom_memo:
        return pom_memo[key]
    data = fetch(url(g, a, v, "pom"))
    if data is None:
        pom_memo[key] = None
        return None
    root = ET.fromstring(data)
    props, dm = {}, {}
    parent = child(root, "parent")
    if parent is not None:
        p = pom(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        if p:
            props.update(p["props"])
            dm.update(p["dm"])
    props.update({"project.version": v, "version": v, "project.groupId": g, "pom.version": v})
    pr = child(root, "properties")
    if pr is not None:
        for c in pr:
            props[strip(c.tag)] = (c.text or "").strip()

    def sub(s):
        for _ in range(5):
            if s and "${" in s:
                s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    dmel = child(root, "dependencyManagement")
    if dmel is not None and child(dmel, "dependencies") is not None:
        for d in child(dmel, "dependencies"):
            dg, da, dv = sub(text(d, "groupId")), sub(text(d, "artifactId")), sub(text(d, "version"))
            if text(d, "scope") == "import":
                b = pom(dg, da, dv)
                if b:
                    dm.update(b["dm"])
            else:
                dm[(dg, da)] = dv
    deps = []
    del_ = child(root, "dependencies")
    if del_ is not None:
        for d in del_:
            scope = text(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
            dv = sub(text(d, "version")) or dm.get((dg, da))
            deps.append((dg, da, dv))
    res = {"props": props, "dm": dm, "deps": deps, "packaging": sub(text(root, "packaging")) or "jar"}
    pom_memo[key] = res
    return res


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.-]", v)]


def clean(v):
    if not v:
        return None
    m = re.match(r"^\[([^,\]]+)(,[^\]]*)?\]$", v) or re.match(r"^\[([^,]+),", v)
    return m.group(1) if m else v.strip("[]()")


here = os.path.dirname(os.path.abspath(__file__))
pins = {tuple(l.split(":")[:2]): l.strip().split(":")[2] for l in open(os.path.join(here, "pins.txt")) if l.strip()}
extra_pins = {}
for arg in sys.argv[1:]:
    g, a, v = arg.split(":")
    extra_pins[(g, a)] = v
pins.update(extra_pins)
chosen = {}
top = []
for l in open(os.path.join(here, "coords.txt")):
    if l.strip():
        g, a, v, t = l.strip().split(":")[:4]
        top.append((g, a, v))
queue = list(top)
while queue:
    nxt = []
    for g, a, v in queue:
        v = pins.get((g, a)) or clean(v)
        if not v:
            continue
        old = chosen.get((g, a))
        if old and vkey(old) >= vkey(v):
            continue
        chosen[(g, a)] = v
        p = pom(g, a, v)
        if p:
            nxt.extend(p["deps"])
        else:
            print("NOPOM", g, a, v, file=sys.stderr)
    queue = nxt
for (g, a), v in sorted(chosen.items()):
    p = pom(g, a, v)
    pk = p["packaging"] if p else "?"
    kind = None
    for ext in (["aar", "jar"] if pk == "aar" else ["jar", "aar"]):
        if exists(url(g, a, v, ext)):
            kind = ext
            break
    print(f"{g}:{a}:{v}:{kind or 'none'}")
