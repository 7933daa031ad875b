#!/usr/bin/env python3
"""Lays out the sources that build/app compiles.

Copies src/main/java and the stand-ins in stubs/ into target/build-src, leaving out each file
that unbuilt-sources.txt (at the root) names. The wiring (DiscipleApplication_EntryPoint_HiltComponents) and the application class
that creates its Dagger component go to target/dagger-src instead: they are compiled after the rest,
with Dagger's annotation processor, so that Dagger finds every hand-present factory already
compiled rather than writing its own. The copy of the wiring leaves out the types whose files are
on the list, so the component is generated from the parts that are in the build, and it names on
each component the modules that the built sources install in it (@InstallIn), as Hilt would.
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
            left_out.add(os.path.splitext(rel)[0].replace(os.sep, '.'))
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


def installed_modules(folder):
    """Finds each @Module with @InstallIn(X) in the built sources: (component X, qualified name)."""
    found = []
    for dirpath, _, files in os.walk(folder):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            text = open(os.path.join(dirpath, f), encoding='utf-8').read()
            if not re.search(r'@(?:dagger\.)?Module\b', text):
                continue
            text = re.sub(r'@InstallIn\(\s+', '@InstallIn(', text)
            package = re.search(r'^package ([\w.]+)', text, re.M).group(1)
            outer, annotations = [], ''
            for line in text.split('\n'):
                m = re.match(r'^(\s*)(?:(?:public|private|internal|protected|abstract|static|final|open|annotation|data|sealed|enum|inner|value)\s+)*'
                             r'(?:class|interface|object)\s+(\w+)', line)
                if m:
                    while outer and outer[-1][0] >= len(m.group(1)):
                        outer.pop()
                    outer.append((len(m.group(1)), m.group(2)))
                    component = re.search(r'@(?:dagger\.hilt\.)?InstallIn\(\{?\s*(\w+)', annotations)
                    if re.search(r'@(?:dagger\.)?Module\b', annotations) and component:
                        found.append((component.group(1), package + '.' + '.'.join(n for _, n in outer)))
                    annotations = ''
                elif line.strip().startswith('@'):
                    annotations += line
    return found


# Hilt's own modules and the wiring's builder modules, by the component that Hilt installs them in.
HILT_MODULES = {
    'SingletonC': ['dagger.hilt.android.internal.modules.ApplicationContextModule',
                   'androidx.hilt.work.HiltWrapper_WorkerFactoryModule',
                   'dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule',
                   'ActivityRetainedCBuilderModule', 'ServiceCBuilderModule'],
    'ActivityRetainedC': ['dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule',
                          'dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule',
                          'ActivityCBuilderModule', 'ViewModelCBuilderModule'],
    'ActivityC': ['dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule',
                  'dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule',
                  'FragmentCBuilderModule', 'ViewCBuilderModule'],
    'FragmentC': ['ViewWithFragmentCBuilderModule'],
    'ViewModelC': ['dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule'],
}
COMPONENTS = {'SingletonComponent': 'SingletonC', 'ActivityRetainedComponent': 'ActivityRetainedC',
              'ActivityComponent': 'ActivityC', 'FragmentComponent': 'FragmentC', 'ViewModelComponent': 'ViewModelC',
              'ServiceComponent': 'ServiceC', 'ViewComponent': 'ViewC', 'ViewWithFragmentComponent': 'ViewWithFragmentC'}

def left_out_names(text):
    """The simple names in a file of the wiring's package whose files (imported, or in that package) are left out."""
    own_package = os.path.dirname(WIRING).replace('/', '.')
    imported = dict((m.group(2), m.group(1)) for m in re.finditer(r'^import ([\w.]+)\.(\w+);', text, re.M))
    return {n for n in set(re.findall(r'\b[A-Z]\w*', text)) if imported.get(n, own_package) + '.' + n in left_out}


wiring = os.path.join(dagger_src, WIRING)
if os.path.exists(wiring):
    text = open(wiring).read()
    for name in left_out_names(text):
        text = re.sub(r'^import [\w.]+\.%s;\n' % re.escape(name), '', text, flags=re.M)
        text = re.sub(r',\s*%s(\.\w+)*(\.class)?\b(?!\.)' % re.escape(name), '', text)
        text = re.sub(r'\b%s(\.\w+)*(\.class)?\s*,\s*' % re.escape(name), '', text)
    # Names each component's modules on it, as Hilt's aggregation does.
    modules = {c: list(m) for c, m in HILT_MODULES.items()}
    for component, module in sorted(installed_modules(build_src)):
        modules.setdefault(COMPONENTS.get(component, component), []).append(module)
    for component, names in modules.items():
        listed = ', '.join(n + '.class' for n in names)
        text = re.sub(r'@(Component|Subcomponent)(\s+@\w+\s+public abstract static class %s\b)' % component,
                      lambda m: '@%s(modules = {%s})%s' % (m.group(1), listed, m.group(2)), text)
    open(wiring, 'w').write(text)
    # The application's create() names some modules: drop the lines of those left out.
    app = os.path.join(dagger_src, DAGGER_SOURCES[1])
    if os.path.exists(app):
        text = open(app).read()
        names = left_out_names(text)
        keep = [l for l in text.split('\n') if not any(re.search(r'\b%s\b' % re.escape(n), l) for n in names)]
        open(app, 'w').write('\n'.join(keep))
