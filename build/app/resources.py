#!/usr/bin/env python3
"""Runs Debian's aapt over the app's res/ and the libraries' res/, for build/app.

aapt here is the one of Android 10 and links against that framework (API 29), so each library's
res/ is copied first into target/lib-res/ in the form it reads: folders for API 30 and up are
left out (API 29 resolves none of them), <macro> values are written out where they are used,
attributes that API 29 lacks are dropped (and put back into
the R classes' styleables with their framework ids, for the libraries' code that reads them), and aapt2's short forms (<id>, formats given again for
android: attributes, ids first named by @id) are written the long way; percent dimens, which only Material 3
styles use, become 0dp. Writes the R classes of the app's and each library's
package into target/generated-sources/r, the linked resources into target/resources.ap_, and the
test_config.properties that points Robolectric at them.
Usage: resources.py APP_DIR LIBS_AARS_DIR TARGET_DIR
"""
import os, re, shutil, subprocess, sys

app, aars, target = (os.path.abspath(a) for a in sys.argv[1:4])
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Attributes newer than API 29 that the libraries use, with their ids in the framework's public table.
NEWER_ATTRS = {'lStar': 0x01010647}
styleable_attrs = set()  # (styleable, attr) pairs taken out of declare-styleables, put back into R
lib_res = os.path.join(target, 'lib-res')
shutil.rmtree(lib_res, ignore_errors=True)


def api_of(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def clean_values(text, macros):
    for block in re.finditer(r'<declare-styleable name="([\w.]+)">(.*?)</declare-styleable>', text, re.S):
        for a in NEWER_ATTRS:
            if '<attr name="android:%s"' % a in block.group(2):
                styleable_attrs.add((block.group(1).replace('.', '_'), a))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for _ in range(4):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'(<dimen name="[^"]+">)[\d.]+%</dimen>', r'\g<1>0dp</dimen>', text)
    for a in NEWER_ATTRS:
        text = re.sub(r'\s*<attr name="android:%s"\s*/>' % a, '', text)
        text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % a, '', text)
        text = re.sub(r'\s+android:%s="[^"]*"' % a, '', text)
    return text


# The old support library's resources, which androidx core defines again under the same names; only
# its classes are wanted (by libraries built against it, such as materialloadingprogressbar).
SUPERSEDED = {'support-compat'}
packages, res_dirs = [], []
for name in sorted(os.listdir(aars)):
    if name in SUPERSEDED:
        continue
    src = os.path.join(aars, name, 'res')
    manifest = os.path.join(aars, name, 'AndroidManifest.xml')
    if os.path.exists(manifest):
        pkg = re.search(r'package="([^"]+)"', open(manifest).read())
        if pkg and pkg.group(1) not in packages:
            packages.append(pkg.group(1))
    if not os.path.isdir(src) or not os.listdir(src):
        continue
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f)).read()):
                    macros[m.group(1)] = m.group(2).strip()
    dst = os.path.join(lib_res, name)
    for folder in os.listdir(src):
        if api_of(folder) > 29:
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if f.endswith('.xml'):
                text = clean_values(open(s).read(), macros)
                if not folder.startswith('values'):
                    text = text.replace('"@id/', '"@+id/')
                open(d, 'w').write(text)
            else:
                shutil.copy(s, d)
    res_dirs.append(dst)

# The app's own R packages: every package whose code reads R, by import or from its own package.
src_root = os.path.join(app, 'src/main/java')
for root, _, files in os.walk(src_root):
    for f in files:
        if not f.endswith(('.kt', '.java')):
            continue
        text = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
        for m in re.finditer(r'^import ([\w.]+)\.R\b', text, re.M):
            if m.group(1) not in packages:
                packages.append(m.group(1))
        own = re.search(r'^package ([\w.]+)', text, re.M)
        if own and re.search(r'(?<![\w.])R\.(id|layout|string|drawable|color|dimen|style|attr|menu|'
                             r'navigation|array|plurals|raw|anim|xml|bool|integer|font|styleable|mipmap)\b', text) \
                and not re.search(r'^import [\w.]+\.R\b', text, re.M) and own.group(1) not in packages:
            packages.append(own.group(1))

# The app pins resource ids in <public> lines of its values (public.xml, one id table of the code after
# another). Where two lines pin one id under two names (two id tables of the code naming one
# resource), the first line's name is kept and the other line is left out, with a warning. aapt1 also wants each pinned id declared
# in values, not only by @+id in a layout, so the build declares them.
app_res = os.path.join(target, 'app-res')
shutil.rmtree(app_res, ignore_errors=True)
shutil.copytree(os.path.join(app, 'src/main/res'), app_res)
pinned, named, public_ids = {}, {}, set()
values = os.path.join(app_res, 'values')
for f in sorted(os.listdir(values)) if os.path.isdir(values) else ():
    path = os.path.join(values, f)
    text = open(path).read()
    def keep(m):
        kind, name, number = m.group(2), m.group(3), m.group(4).lower()
        if pinned.get((kind, number), name) != name or named.get((kind, name), number) != number:
            print('warning: %s: %s/%s %s is pinned already as %s/%s' % (f, kind, name, number, kind,
                  pinned.get((kind, number)) or name), file=sys.stderr)
            return ''
        pinned[(kind, number)], named[(kind, name)] = name, number
        if kind == 'id':
            public_ids.add(name)
        return m.group(0)
    cleaned = re.sub(r'(\s*<public type="(\w+)" name="([^"]+)" id="(0x[0-9a-fA-F]+)"\s*/>)', keep, text)
    if cleaned != text:
        open(path, 'w').write(cleaned)
with open(os.path.join(values, 'zz_public_ids.xml'), 'w') as f:
    f.write('<resources>\n%s</resources>\n' % ''.join('    <item type="id" name="%s"/>\n' % i for i in sorted(public_ids)))

gen = os.path.join(target, 'generated-sources/r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
manifest = os.path.join(app, 'src/main/AndroidManifest.xml')
app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
extra = [p for p in packages if p != app_package]
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
       '-S', app_res]
for d in res_dirs:
    cmd += ['-S', d]
if os.path.isdir(os.path.join(app, 'src/main/assets')):
    cmd += ['-A', os.path.join(app, 'src/main/assets')]
cmd += ['--extra-packages', ':'.join(extra)]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode:
    sys.stderr.write(r.stderr[-20000:])
    sys.exit(r.returncode)



def put_back(java, styleable, attr):
    """Adds a framework attribute that aapt could not link to a styleable in one R.java: its id goes
    into the sorted id array and every index of that styleable is counted again."""
    m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % styleable, java)
    if not m:
        return java
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    old = list(ids)
    ids = sorted(ids + [NEWER_ATTRS[attr]])
    java = java[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + java[m.end(2):]
    def shift(f):
        index = int(f.group(2))
        return f.group(1) + str(ids.index(old[index])) + ';'
    java = re.sub(r'(public static (?:final )?int %s_\w+ = )(\d+);' % styleable, shift, java)
    field = 'public static final int %s_android_%s = %d;' % (styleable, attr, ids.index(NEWER_ATTRS[attr]))
    return java.replace(m.group(0)[:m.start(2) - m.start()], field + '\n        ' + m.group(0)[:m.start(2) - m.start()], 1)


for dirpath, _, files in os.walk(gen):
    for f in files:
        path = os.path.join(dirpath, f)
        java = open(path).read()
        for styleable, attr in sorted(styleable_attrs):
            java = put_back(java, styleable, attr)
        open(path, 'w').write(java)

config = os.path.join(target, 'test-classes/com/android/tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % manifest)
    f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
    f.write('android_custom_package=%s\n' % app_package)
