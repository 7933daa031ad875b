#!/usr/bin/env python3
"""Lays out the sources that build/app compiles.

Copies src/main/java and the stand-ins in stubs/ into target/build-src, leaving out each file
that unbuilt-sources.txt (at the root) names. The wiring (DiscipleApplication_EntryPoint_HiltComponents) and the application class
that creates its Dagger component go to target/dagger-src instead: they are compiled after the rest,
with Dagger's annotation processor, so that Dagger finds every hand-present factory already
compiled rather than writing its own. The copy of the wiring leaves out the types whose files are
on the list, so the component is generated from the parts that are in the build.
Usage: sources.py ROOT TARGET_DIR
"""
import os, re, shutil, sys

root, target = (os.path.abspath(a) for a in sys.argv[1:3])
src = os.path.join(root, 'src/main/java')
WIRING = 'uk/co/valroro/application/DiscipleApplication_EntryPoint_HiltComponents.java'
DAGGER_SOURCES = (WIRING, 'uk/co/valroro/application/Hilt_DiscipleApplication_EntryPoint.java')

unbuilt = set()
for line in open(os.path.join(root, 'unbuilt-sources.txt')):
    line = line.strip()
    if line and not line.startswith('#'):
        unbuilt.add(line)

build_src, dagger_src = os.path.join(target, 'build-src'), os.path.join(target, 'dagger-src')
for d in (build_src, dagger_src):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)

left_out = set()
for dirpath, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(dirpath, f), src)
        if 'src/main/java/' + rel in unbuilt:
            left_out.add(os.path.splitext(f)[0])
            continue
        dest = os.path.join(dagger_src if rel in DAGGER_SOURCES else build_src, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copy(os.path.join(dirpath, f), dest)

# Stand-ins for outside code that can't be had (stubs/<name>/src/main/java) are built with the app;
# stubs/api-server is a program of its own, which the tests start.
stubs = os.path.join(root, 'stubs')
for name in sorted(os.listdir(stubs)) if os.path.isdir(stubs) else ():
    java = os.path.join(stubs, name, 'src/main/java')
    if name != 'api-server' and os.path.isdir(java):
        shutil.copytree(java, build_src, dirs_exist_ok=True)

wiring = os.path.join(dagger_src, WIRING)
if os.path.exists(wiring):
    text = open(wiring).read()
    for name in left_out:
        text = re.sub(r'^import [\w.]+\.%s;\n' % re.escape(name), '', text, flags=re.M)
        text = re.sub(r',\s*%s(\.\w+)*(\.class)?\b(?!\.)' % re.escape(name), '', text)
        text = re.sub(r'\b%s(\.\w+)*(\.class)?\s*,\s*' % re.escape(name), '', text)
        text = re.sub(r'\{\s*%s(\.\w+)*\.class\s*\}' % re.escape(name), '{}', text)
    open(wiring, 'w').write(text)
