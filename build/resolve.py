#!/usr/bin/env python3
"""Computes the pinned list of Android libraries (the android-libs block of pom.xml) from the root
coordinates in build/android-roots.txt. Gradle-published POMs name their AAR dependencies
without a type, so Maven cannot follow them; this walks the POMs itself, keeps the highest
version of each artifact and records whether it is an aar or a jar.
Usage: python3 build/resolve.py   (needs mvn; rewrites that block)"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'


def vkey(v):
    return [(int(p) if p.isdigit() else -1, p) for p in re.split(r'[.\-]', v)]


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')


def fetch(coords):
    from concurrent.futures import ThreadPoolExecutor
    need = [c for c in coords if not os.path.exists(pom_path(*c))]
    with ThreadPoolExecutor(4) as pool:
        list(pool.map(lambda c: subprocess.run(
            ['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={c[0]}:{c[1]}:{c[2]}:pom', '-Dtransitive=false'],
            stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL), need))


def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def read(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    packaging = text(root, 'packaging') or 'jar'
    out = []
    deps = root.find(NS + 'dependencies')
    for d in (deps if deps is not None else []):
        scope = text(d, 'scope') or 'compile'
        if scope not in ('compile', 'runtime') or text(d, 'optional') == 'true':
            continue
        dv = text(d, 'version')
        if not dv or '$' in dv:
            continue
        dv = dv.strip('[]').split(',')[0]
        out.append((text(d, 'groupId'), text(d, 'artifactId'), dv))
    return packaging, out


def main():
    roots = [tuple(l.strip().split(':')[:3]) for l in open(os.path.join(HERE, 'android-roots.txt'))
             if l.strip() and not l.startswith('#')]
    best = {}
    frontier = roots
    pinned = {(g, a): v for g, a, v in roots}
    while frontier:
        fetch(frontier)
        nxt = []
        for g, a, v in frontier:
            if not os.path.exists(pom_path(g, a, v)):
                print('missing', g, a, v, file=sys.stderr)
                continue
            packaging, deps = read(g, a, v)
            best[(g, a)] = (v, packaging)
            for dg, da, dv in deps:
                if (dg, da) in pinned:
                    dv = pinned[(dg, da)]
                cur = best.get((dg, da))
                if cur and vkey(cur[0]) >= vkey(dv):
                    continue
                best[(dg, da)] = (dv, '?')
                nxt.append((dg, da, dv))
        frontier = list(dict.fromkeys(nxt))
    block = ''.join(
        f'\n    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        + ('<type>aar</type>' if p == 'aar' else '')
        + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
        for (g, a), (v, p) in sorted(best.items()))
    pom = os.path.join(os.path.dirname(HERE), 'pom.xml')
    text = open(pom).read()
    text = re.sub(r'(<!-- android-libs: begin[^>]*-->).*?(\n    <!-- android-libs: end -->)',
                  lambda m: m.group(1) + block + m.group(2), text, flags=re.S)
    open(pom, 'w').write(text)


main()
