#!/usr/bin/env python3
# subset.py: finds a set of source files that compiles (kotlinc then javac), by
# removing erroring files and their dependents, iterating. Writes /tmp/subset/ok.txt and errors.
import os, re, subprocess, sys, shutil
sys.argv = [sys.argv[0]]
HERE = os.path.dirname(os.path.abspath(__file__))
exec(open(os.path.join(HERE, 'closure.py')).read().split('roots = [')[0])
rev = {}
for r in files:
    for d in deps(r):
        rev.setdefault(d, set()).add(r)
MAIN = os.path.abspath(os.path.join(HERE, '../..'))
R = MAIN + '/build/app/target/generated-sources/r'
CP = open(MAIN + '/build/.cp.txt').read().strip()
work = '/tmp/subset'; os.makedirs(work, exist_ok=True)
excluded_start = set()
if os.environ.get('START'):
    excluded_start = set(l.strip() for l in open(os.environ['START']) if l.strip())
cur = set(files) - excluded_start
# the wiring and Hilt_ app are compiled in the Dagger stage; leave them to it
DAG = {'uk/co/valroro/application/DiscipleApplication_EntryPoint_HiltComponents.java',
       'uk/co/valroro/application/Hilt_DiscipleApplication_EntryPoint.java'}
def drop(bad):
    todo = list(bad); removed = set()
    while todo:
        f = todo.pop()
        if f in cur:
            cur.discard(f); removed.add(f)
            todo.extend(rev.get(f, ()))
    return removed
def errfiles(log, prefix):
    out = set()
    for m in re.finditer(r'^(?:' + re.escape(prefix) + r')?(\S+?\.(?:kt|java)):\d+(?::\d+)?: error', log, re.M):
        p = m.group(1)
        p = p.split('build-src/')[-1]
        out.add(p)
    return out
for it in range(12):
    src = work + '/src'; shutil.rmtree(src, ignore_errors=True)
    for f in cur:
        d = os.path.join(src, f); os.makedirs(os.path.dirname(d), exist_ok=True)
        shutil.copy(os.path.join(SRC, f), d)
    out = work + '/classes'; shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    kt = [f for f in cur if f.endswith('.kt')]
    log = ''
    if kt:
        import glob
        stubs = [d for d in glob.glob(MAIN + '/stubs/*/src/main/java') if 'api-server' not in d]
        r = subprocess.run([os.path.join(HERE, 'kc.sh'), out, src, R] + stubs, capture_output=True, text=True)
        log = r.stdout + r.stderr
        open(work + '/kotlin.log', 'w').write(log); open(work + '/kotlin.%d.log' % it, 'w').write(log)
        bad = errfiles(log, src + '/') & cur
        if r.returncode != 0:
            if not bad:
                print('kotlin failed without file errors'); print(log[-3000:]); break
            rm = drop(bad)
            print('iter %d: kotlin errors in %d files, dropped %d, left %d' % (it, len(bad), len(rm), len(cur)), flush=True)
            continue
    java = [os.path.join(src, f) for f in cur if f.endswith('.java') and f not in DAG] + [os.path.join(dp, f) for d in glob.glob(MAIN + '/stubs/*/src/main/java') if 'api-server' not in d for dp, _, fs in os.walk(d) for f in fs if f.endswith('.java')]
    gen = [os.path.join(dp, f) for dp, _, fs in os.walk(R) for f in fs]
    open(work + '/javafiles', 'w').write('\n'.join(java + gen))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '--release', '17', '-encoding', 'UTF-8',
                        '-cp', out + ':' + CP, '-d', out, '@' + work + '/javafiles'], capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(work + '/java.log', 'w').write(log); open(work + '/java.%d.log' % it, 'w').write(log)
    bad = errfiles(log, src + '/') & cur
    if r.returncode != 0:
        if not bad:
            print('javac failed without file errors'); print(log[-3000:]); break
        rm = drop(bad)
        print('iter %d: java errors in %d files, dropped %d, left %d' % (it, len(bad), len(rm), len(cur)), flush=True)
        continue
    print('compiles: %d files' % len(cur))
    break
open(work + '/ok.txt', 'w').write('\n'.join(sorted(cur)) + '\n')
