#!/usr/bin/env python3
# closure.py ROOTFILE... : prints the project source files reachable from the roots by name references.
import os, re, sys
SRC = os.path.join(os.path.dirname(os.path.abspath(__file__)), '../../src/main/java')
files = {}
for dp, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.kt', '.java')):
            p = os.path.join(dp, f)
            files[os.path.relpath(p, SRC)] = open(p, encoding='utf-8', errors='replace').read()
# index: (package, name) -> files
decl = {}
pkg_of = {}
for rel, t in files.items():
    m = re.search(r'^package ([\w.]+)', t, re.M)
    pkg = m.group(1) if m else ''
    pkg_of[rel] = pkg
    names = {os.path.splitext(os.path.basename(rel))[0].split('.')[0]}
    if rel.endswith('.kt'):
        for m in re.finditer(r'^(?:(?:@\w+(?:\([^)]*\))? +)*(?:[a-z]+ +)*)?(?:(?:class|interface|object|typealias)\s+|(?:fun|val|var)(?:\s*<[^>]*>)?\s+(?:[\w.<>?, ]+\.)?)`?(\w+)', t, re.M):
            names.add(m.group(1))
    else:
        for m in re.finditer(r'^(?:public |final |abstract )*(?:class|interface|enum|@interface)\s+([\w$]+)', t, re.M):
            names.add(m.group(1))
    for n in names:
        decl.setdefault((pkg, n), set()).add(rel)
by_pkg = {}
for (p, n), rs in decl.items():
    by_pkg.setdefault(p, {}).setdefault(n, set()).update(rs)
def deps(rel):
    t = files[rel]
    out = set()
    idents = set(re.findall(r'\b[A-Za-z_]\w*\b', t))
    for m in re.finditer(r'^import ([\w.]+?)(?:\.\*)?(?: as \w+)?$', t, re.M):
        full = m.group(1)
        if m.group(0).rstrip().endswith('.*'):
            for n, rs in by_pkg.get(full, {}).items():
                if n in idents: out |= rs
            continue
        p, _, n = full.rpartition('.')
        if (p, n) in decl: out |= decl[(p, n)]
        else:  # nested: a.b.C.D -> C
            p2, _, n2 = p.rpartition('.')
            if (p2, n2) in decl: out |= decl[(p2, n2)]
    # a name imported from another package hides the same name of this package
    imported = set(re.findall(r'^import [\w.]+\.(\w+)$', t, re.M)) - {'*'}
    for n, rs in by_pkg.get(pkg_of[rel], {}).items():
        if n in idents and n not in imported: out |= rs
    # fully qualified uses
    for m in re.finditer(r'\b(uk\.co\.valroro(?:\.\w+)+)', t):
        parts = m.group(1).split('.')
        for i in range(len(parts) - 1, 2, -1):
            key = ('.'.join(parts[:i]), parts[i])
            if key in decl: out |= decl[key]; break
    out.discard(rel)
    return out
roots = [os.path.relpath(os.path.abspath(r), SRC) if os.path.exists(r) else r for r in sys.argv[1:]]
seen = set(roots); todo = list(roots)
while todo:
    r = todo.pop()
    for d in deps(r):
        if d not in seen:
            seen.add(d); todo.append(d)
for r in sorted(seen): print(r)
