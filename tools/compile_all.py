#!/usr/bin/env python3
"""The all-files compile: javac over every source file (src/main/java, stubs/<library>/, the aapt R classes),
ignoring the exclude list (but for the second copies of a class, listed apart in the pom, which never build),
and the number of errors per area of shared/gaps/areas.txt and in total.
It never fails (exit 0), so CI can print it.

  python3 tools/compile_all.py                 # counts per area
  python3 tools/compile_all.py --errors FILE   # also writes javac's whole output to FILE
  python3 tools/compile_all.py --update-excludes
        # rewrites the pom's exclude list: the files that do not compile when every other file is there,
        # repeated until the rest compiles (the list only shrinks as gaps are filled)

It needs the R classes and the class path file, which `mvn -B -ntp -pl app -am generate-sources` writes
(the script runs that itself when they are missing or with --refresh)."""
import os, re, subprocess, sys, tempfile, argparse, fcntl
from collections import Counter

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, 'src/main/java')
STUBS = os.path.join(ROOT, 'stubs')
GEN = os.path.join(ROOT, 'app/target/generated-sources/aapt')
CP = os.path.join(ROOT, 'app/target/classpath.txt')
POM = os.path.join(ROOT, 'app/pom.xml')
AREAS = [os.path.join(ROOT, '../shared/gaps/areas.txt')]


def areas():
    for f in AREAS:
        if os.path.exists(f):
            rows = [l.split('\t') for l in open(f) if l.strip() and not l.startswith('#')]
            return sorted(((p.strip(), a.strip()) for a, p in rows), key=lambda r: -len(r[0]))
    return []


def area_of(path, table):
    if path.startswith(STUBS):
        return 'stubs'
    rel = os.path.relpath(path, JAVA)
    if rel.startswith('..'):
        return 'generated'
    for prefix, name in table:
        if rel.startswith(prefix):
            return name
    return 'other'


def sources(root, exts=('.java',)):
    out = []
    for d, _, fs in os.walk(root):
        out += [os.path.join(d, f) for f in fs if f.endswith(exts)]
    return sorted(out)


def stub_sources():
    out = []
    if os.path.isdir(STUBS):
        for lib in sorted(os.listdir(STUBS)):
            if lib != 'server' and os.path.isdir(os.path.join(STUBS, lib)):
                out += sources(os.path.join(STUBS, lib))
    return out


def stale():
    """True when R is missing or older than a resource or the manifest."""
    r = os.path.join(GEN, 'ru/zendavex/app/R.java')
    if not (os.path.exists(CP) and os.path.exists(r)):
        return True
    built = os.path.getmtime(r)
    inputs = [os.path.join(ROOT, 'src/main/AndroidManifest.xml'), os.path.join(ROOT, 'app/pom.xml')]
    for d, ds, fs in os.walk(os.path.join(ROOT, 'src/main/res')):
        inputs += [d] + [os.path.join(d, f) for f in fs]
    return any(os.path.getmtime(f) > built for f in inputs if os.path.exists(f))


M2 = os.path.expanduser('~/.m2/repository/org/jetbrains/')
KOTLINC = [M2 + p for p in ('kotlin/kotlin-compiler/2.0.21/kotlin-compiler-2.0.21.jar',
                            'kotlin/kotlin-stdlib/2.0.21/kotlin-stdlib-2.0.21.jar',
                            'kotlin/kotlin-script-runtime/2.0.21/kotlin-script-runtime-2.0.21.jar',
                            'kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
                            'intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
                            'kotlinx/kotlinx-coroutines-core-jvm/1.8.1/kotlinx-coroutines-core-jvm-1.8.1.jar',
                            'annotations/13.0/annotations-13.0.jar')]
KT_ERR = re.compile(r'^(/.*?\.kt):\d+:\d+: error:', re.M)


def kotlinc(kt, java, out):
    """Compiles the Kotlin files against the Java sources (as the Maven build does), into out."""
    if not kt:
        return ''
    cp = [p for p in open(CP).read().strip().split(os.pathsep) if 'test-parameter-injector' not in p]
    args = os.path.join(out, 'kt-args.txt')
    open(args, 'w').write('\n'.join('"%s"' % f for f in kt + java))
    r = subprocess.run(['java', '-cp', os.pathsep.join(KOTLINC), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                        '-d', os.path.join(out, 'kotlin'), '-classpath', os.pathsep.join(cp), '-jvm-target', '17',
                        '-Xnullability-annotations=@android.annotation:warn', '-no-stdlib', '-no-reflect', '-nowarn',
                        '@' + args], capture_output=True, text=True, cwd=ROOT)
    return re.sub(r'^(?!/)(\S+\.kt):', lambda m: os.path.join(ROOT, m.group(1)) + ':', r.stdout + r.stderr, flags=re.M)


def javac(files, kt=()):
    """Kotlin first (kt), then javac over files with the Kotlin classes on the class path."""
    with tempfile.TemporaryDirectory() as out:
        kt, report = [os.path.abspath(f) for f in kt], ''
        while kt:  # kotlinc writes nothing when a file fails: build the Kotlin files that compile
            kout = kotlinc(kt, files, out)
            report = report or kout
            bad = set(KT_ERR.findall(kout))
            if not bad:
                break
            kt = [f for f in kt if f not in bad]
        return report + javac_only(files, os.path.join(out, 'kotlin'))


def javac_only(files, extra):
    cp = open(CP).read().strip() + os.pathsep + extra
    with tempfile.TemporaryDirectory() as out:
        args = os.path.join(out, 'files.txt')
        open(args, 'w').write('\n'.join('"%s"' % f for f in files))
        cmd = ['javac', '-d', out, '-proc:none', '-encoding', 'UTF-8', '-nowarn', '-XDshould-stop.ifError=FLOW',
               '-Xmaxerrs', '1000000', '-Xmaxwarns', '0', '-cp', cp, '@' + args]
        r = subprocess.run(cmd, capture_output=True, text=True)
        return r.stdout + r.stderr


ERR = re.compile(r'^(/.*?\.java):\d+: error:', re.M)


def read_excludes():
    t = open(POM).read()
    block = t[t.index('<!-- BEGIN exclude list -->'):t.index('<!-- END exclude list -->')]
    return [r.replace('*', '$$') for r in re.findall(r'<exclude>(.*?)</exclude>', block)]


def read_copies():
    t = open(POM).read()
    block = t[t.index('<!-- BEGIN copies left out'):t.index('<!-- END copies left out -->')]
    return {os.path.join(JAVA, r) for r in re.findall(r'<exclude>(.*?)</exclude>', block)}


def write_excludes(rels):  # Maven reads '$$' in the pom as '$': such names are written with '*'
    t = open(POM).read()
    a = t.index('<!-- BEGIN exclude list -->') + len('<!-- BEGIN exclude list -->')
    b = t.index('<!-- END exclude list -->')
    ind = '\n                    '
    t = t[:a] + ''.join(ind + '<exclude>%s</exclude>' % r.replace('$$', '*') for r in sorted(rels)) + ind + t[b:]
    open(POM, 'w').write(t)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--errors')
    ap.add_argument('--refresh', action='store_true')
    ap.add_argument('--update-excludes', action='store_true')
    ap.add_argument('--area', help="also print the errors in this area's files")
    a = ap.parse_args()
    # one Maven run at a time in this tree (CI and other shells take the same lock: flock /tmp/zendavex-build.lock)
    with open('/tmp/zendavex-build.lock', 'w') as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)
        if a.refresh or stale():
            r = subprocess.run(['mvn', '-B', '-ntp', '-q', '-pl', 'app', '-am', 'generate-sources'], cwd=ROOT,
                               capture_output=True, text=True)
            if r.returncode:
                print(r.stdout[-6000:] + r.stderr[-2000:])
                print('RESOURCES OR R FAILED (aapt): the compile below uses the old R')
    own = [f for f in sources(JAVA) if f not in read_copies()]
    rest = stub_sources() + sources(GEN)
    kts = sources(JAVA, ('.kt',))
    if a.update_excludes:
        kept, kt, old = list(own), list(kts), set(read_excludes())
        while True:
            out = javac(kept + rest, kt)
            bad = {f for f in ERR.findall(out) + KT_ERR.findall(out) if f.startswith(JAVA)}
            if not bad:
                break
            kept = [f for f in kept if f not in bad]
            kt = [f for f in kt if f not in bad]
            print('left out %d more, %d files build' % (len(bad), len(kept) + len(kt)), flush=True)
        excl = sorted(os.path.relpath(f, JAVA) for f in own + kts if f not in kept + kt)
        write_excludes(excl)
        print('exclude list: %d files (was %d)' % (len(excl), len(old)))
        return
    out = javac(own + rest, kts)
    if a.errors:
        open(a.errors, 'w').write(out)
    table = areas()
    counts = Counter(area_of(f, table) for f in ERR.findall(out) + KT_ERR.findall(out))
    if a.area:
        keep = False
        for line in out.splitlines():
            if ERR.match(line) or KT_ERR.match(line) or re.match(r'^/.*?\.(java|kt):\d+: ', line):
                keep = area_of(line.split(':')[0], table) == a.area
            if keep:
                print(line)
    for name, n in sorted(counts.items(), key=lambda kv: (-kv[1], kv[0])):
        print('%-12s %6d' % (name, n))
    print('%-12s %6d' % ('total', sum(counts.values())))


if __name__ == '__main__':
    main()
