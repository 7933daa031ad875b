#!/usr/bin/env python3
"""Flattens the app's library list (direct.txt) into explicit dependencies for pom.xml.

Maven can't walk AAR dependency trees: Google's POMs name AARs as jars and pin exact-version
ranges. This script walks the POMs itself (fetched by Maven into ~/.m2), keeps the highest
version of each library, reads each one's packaging, and rewrites the <dependencies> block of
pom.xml between the GENERATED markers, every entry without transitive dependencies.
Run it after changing direct.txt: python3 build/android-libs/resolve.py
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
ALIGNED = ('androidx.lifecycle', 'androidx.navigation', 'androidx.work', 'androidx.room', 'androidx.media3',
           'androidx.paging')


def vkey(v):
    return [int(p) if p.isdigit() else p for p in re.split(r'[.\-]', v)], v


def newer(a, b):
    try:
        return vkey(a)[0] > vkey(b)[0]
    except TypeError:
        return a > b


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))


def fetch(coords):
    """Has Maven download the POMs (and artifacts) of coords, in one run."""
    missing = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not missing:
        return
    deps = ''.join('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>'
                   '<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   '</exclusion></exclusions></dependency>' % c for c in missing)
    pom = ('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
           '<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>'
           '<dependencies>%s</dependencies></project>' % deps)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write(pom)
        subprocess.run(['mvn', '-q', '-B', 'dependency:resolve'], cwd=d, check=False,
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    for c in missing:
        if not os.path.exists(pom_path(*c)):
            subprocess.run(['mvn', '-q', '-B', 'dependency:get', '-Dtransitive=false',
                            '-Dartifact=%s:%s:%s:pom' % c], check=False,
                           stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


class Pom:
    cache = {}

    @classmethod
    def load(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            fetch([key])
            cls.cache[key] = Pom(g, a, v) if os.path.exists(pom_path(g, a, v)) else None
            if cls.cache[key] is None:
                print('not served: %s:%s:%s' % key, file=sys.stderr)
        return cls.cache[key]

    def __init__(self, g, a, v):
        self.root = ET.parse(pom_path(g, a, v)).getroot()
        self.parent = None
        p = self.root.find(NS + 'parent')
        if p is not None:
            self.parent = Pom.load(p.findtext(NS + 'groupId'), p.findtext(NS + 'artifactId'),
                                   p.findtext(NS + 'version'))
        self.props = dict(self.parent.props) if self.parent else {}
        self.props.update({'project.version': v, 'project.groupId': g, 'pom.version': v,
                           'version': v, 'project.parent.version': self.parent_version()})
        for e in self.root.findall(NS + 'properties/*'):
            self.props[e.tag.replace(NS, '')] = (e.text or '').strip()
        self.managed = dict(self.parent.managed) if self.parent else {}
        for d in self.root.findall(NS + 'dependencyManagement/' + NS + 'dependencies/' + NS + 'dependency'):
            dg, da, dv = (self.sub(d.findtext(NS + t)) for t in ('groupId', 'artifactId', 'version'))
            if d.findtext(NS + 'scope') == 'import':
                self.managed.update(Pom.load(dg, da, dv).managed)
            else:
                self.managed[(dg, da)] = dv
        self.packaging = self.root.findtext(NS + 'packaging') or 'jar'

    def parent_version(self):
        p = self.root.find(NS + 'parent')
        return p.findtext(NS + 'version') if p is not None else ''

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s.strip()

    def deps(self):
        for d in self.root.findall(NS + 'dependencies/' + NS + 'dependency'):
            scope = d.findtext(NS + 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or (d.findtext(NS + 'optional') or '').strip() == 'true':
                continue
            g, a = self.sub(d.findtext(NS + 'groupId')), self.sub(d.findtext(NS + 'artifactId'))
            v = self.sub(d.findtext(NS + 'version')) or self.managed.get((g, a))
            if v is None:
                print('no version for %s:%s' % (g, a), file=sys.stderr)
                continue
            yield g, a, v.strip('[]()').split(',')[0]


def main():
    direct = [l.split() [0] for l in open(os.path.join(HERE, 'direct.txt')) if l.strip() and not l.startswith('#')]
    chosen, pinned = {}, set()
    for line in direct:
        g, a, v = line.split(':')[:3]
        chosen[(g, a)] = v
        pinned.add((g, a))
    done = set()
    while True:
        todo = [(g, a, v) for (g, a), v in chosen.items() if (g, a, v) not in done]
        if not todo:
            break
        fetch(todo)
        for g, a, v in todo:
            done.add((g, a, v))
            pom = Pom.load(g, a, v)
            for dg, da, dv in (pom.deps() if pom else ()):
                if (dg, da) in pinned:
                    continue
                if (dg, da) not in chosen or newer(dv, chosen[(dg, da)]):
                    chosen[(dg, da)] = dv
    # Like Gradle's version alignment: the libraries of one group that ship together take the
    # highest version of that group seen, where it is served.
    for group in ALIGNED:
        top = None
        for (g, a), v in chosen.items():
            if g == group and (top is None or newer(v, top)):
                top = v
        for (g, a), v in list(chosen.items()):
            if g == group and v != top and (g, a) not in pinned and Pom.load(g, a, top):
                chosen[(g, a)] = top
    lines = []
    for (g, a), v in sorted(chosen.items()):
        pom = Pom.load(g, a, v)
        kind = pom.packaging if pom else 'pom'
        if kind == 'pom':
            continue
        typ = '<type>aar</type>' if kind == 'aar' else ''
        lines.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s'
                     '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion>'
                     '</exclusions></dependency>' % (g, a, v, typ))
    path = os.path.join(HERE, 'pom.xml')
    text = open(path).read()
    text = re.sub(r'(<!-- GENERATED[^>]*-->\n).*?(\s*<!-- END GENERATED -->)',
                  lambda m: m.group(1) + '\n'.join(lines) + m.group(2), text, flags=re.S)
    open(path, 'w').write(text)
    print('%d libraries' % len(lines))


main()
