#!/usr/bin/env python3
"""The Android side of the Maven build, which Maven itself cannot do.

  python3 build/android.py resources   unpack the AARs, link res/ with aapt2 (R classes, resources.ap_)
  python3 build/android.py compile     kotlinc on the .kt files, then javac on src/main/java, stubs/ and R, less build/excludes.txt
  python3 build/android.py all         compile every source, listed ones too, and print every error
  python3 build/android.py prune       add each file that fails to build/excludes.txt until the rest compiles

The pom runs the first two (generate-sources and compile); `all` is for reading errors.
"""
import glob, os, re, shutil, subprocess, sys, tempfile, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
# BUILD_DIR (Maven's -Dbuild.dir) lets several builds share one work tree
TARGET = os.path.join(ROOT, os.environ.get('BUILD_DIR', 'target'))
AAR_DIR = os.path.join(TARGET, 'aar')
GEN = os.path.join(TARGET, 'generated-sources', 'aapt')
CLASSES = os.path.join(TARGET, 'classes')
TEST_CLASSES = os.path.join(TARGET, 'test-classes')
RES_APK = os.path.join(TARGET, 'resources.ap_')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SOURCE_ROOTS = [os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(ROOT, 'stubs'), GEN]
EXCLUDES = os.path.join(ROOT, 'build', 'excludes.txt')


def classpath(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        subprocess.run(['mvn', '-q', '-B', 'generate-sources', '-Dbuild.dir=' + os.path.relpath(TARGET, ROOT)],
                       cwd=ROOT, check=True)
    with open(path) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack(aar):
    """Unpacks one AAR once; returns its folder."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(AAR_DIR, name)
    stamp = os.path.join(out, '.done')
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        if os.path.isdir(os.path.join(out, 'res')):
            fix_res(os.path.join(out, 'res'))
        open(stamp, 'w').close()
    return out


def fix_res(res):
    """Textual fix-ups that let Debian's aapt2 (API 29) read newer library resources."""
    macros = {}
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        # android:lStar (API 31) is unknown to framework-res 29; R gets an alias for it (see alias_lstar)
        new = re.sub(r'<attr name="android:lStar"\s*/>', '', new)
        new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
        new = re.sub(r'<item name="android:lStar">[^<]*</item>', '', new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
    for d in glob.glob(os.path.join(res, '*-v3[1-9]*')) + glob.glob(os.path.join(res, '*-v[4-9][0-9]*')):
        shutil.rmtree(d)


def alias_lstar():
    """androidx.core reads ColorStateListItem_android_lStar, which fix_res dropped: point it at
    the library's own lStar attribute, which the inflater reads next anyway."""
    for path in glob.glob(os.path.join(GEN, '**', 'R.java'), recursive=True):
        text = open(path).read()
        m = re.search(r'public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);', text)
        if m and 'ColorStateListItem_android_lStar' not in text:
            text = text.replace(m.group(0), m.group(0) + '\n        public static %sint ColorStateListItem_android_lStar = %s;'
                                % (m.group(1) or '', m.group(2)))
            open(path, 'w').write(text)


def manifest_package(folder):
    m = re.search(r'package="([^"]+)"', open(os.path.join(folder, 'AndroidManifest.xml')).read())
    return m.group(1) if m else None


def extract_classes(folders, dest):
    os.makedirs(dest, exist_ok=True)
    for folder in folders:
        jars = [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar'))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(dest, [n for n in z.namelist() if n.endswith('.class')])


def resources():
    main = [p for p in classpath('cp-main.txt') if p.endswith('.aar')]
    test = [p for p in classpath('cp-test.txt') if p.endswith('.aar') and p not in main]
    main_dirs = [unpack(a) for a in main]
    extract_classes(main_dirs, CLASSES)
    extract_classes([unpack(a) for a in test], TEST_CLASSES)
    packages = sorted({p for p in map(manifest_package, main_dirs) if p and p != 'com.calralix.audio'})
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    # build/stable-ids.txt keeps the attribute ids that the code hard-codes (app.res.ThemeAttrs)
    cmd = ['aapt2', 'link', '--auto-add-overlay', '--java', GEN, '--manifest', MANIFEST, '-I', FRAMEWORK,
           '-o', RES_APK, '--extra-packages', ':'.join(packages),
           '--stable-ids', os.path.join(ROOT, 'build', 'stable-ids.txt')]
    own = os.path.join(ROOT, 'src', 'main', 'res')
    # each res folder compiles to flat files; a later -R overrides an earlier one, so the app's go last
    for res, flat in [(os.path.join(d, 'res'), os.path.join(d, 'res.flat.zip')) for d in main_dirs] \
            + [(own, os.path.join(TARGET, 'res.flat.zip'))]:
        if os.path.isdir(res) and (res == own or not os.path.exists(flat)):
            if subprocess.run(['aapt2', 'compile', '--dir', res, '-o', flat]).returncode:
                sys.exit('aapt2 compile failed: ' + res)
        if os.path.exists(flat):
            cmd += ['-R', flat]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt2 failed')
    alias_lstar()
    config = os.path.join(TEST_CLASSES, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={RES_APK}\nandroid_merged_manifest={MANIFEST}\n'
                f'android_custom_package=com.calralix.audio\n')


def excluded():
    """Returns (listed, duplicates): the excluded paths, and those that `all` leaves out too."""
    listed, duplicates, in_duplicates = [], set(), False
    if os.path.exists(EXCLUDES):
        for line in open(EXCLUDES):
            line = line.strip()
            if line.startswith('# duplicates'):
                in_duplicates = True
            elif line.startswith('# end of duplicates'):
                in_duplicates = False
            elif line and not line.startswith('#'):
                listed.append(line)
                if in_duplicates:
                    duplicates.add(line)
    return listed, duplicates


def sources(everything):
    listed, duplicates = excluded()
    skip = duplicates if everything else set(listed)
    files = []
    for root in SOURCE_ROOTS:
        for path in glob.glob(os.path.join(root, '**', '*.java'), recursive=True):
            if os.path.relpath(path, ROOT) not in skip:
                files.append(path)
    return sorted(files)


def write_args(files, out, extra, extra_cp=()):
    cp = list(extra_cp) + [CLASSES] + [p for p in classpath('cp-main.txt') if not p.endswith('.aar')]
    empty = os.path.join(TARGET, 'empty-sourcepath')
    os.makedirs(empty, exist_ok=True)
    os.makedirs(out, exist_ok=True)
    fd, args = tempfile.mkstemp(suffix='.args', dir=TARGET)
    with os.fdopen(fd, 'w') as f:
        f.write('\n'.join(['-encoding', 'UTF-8', '--release', '17', '-nowarn', '-proc:none',
                           '-d', out, '-sourcepath', empty, '-classpath', os.pathsep.join(cp)] + extra
                          + ['"%s"' % os.path.relpath(p, ROOT) for p in files]))
    return args


def javac(files, out, extra, extra_cp=()):
    args = write_args(files, out, extra, extra_cp)
    try:
        return subprocess.run(['javac', '@' + args], cwd=ROOT).returncode
    finally:
        os.remove(args)


def compile_main():
    listed = set(excluded()[0])
    kotlin = [p for p in glob.glob(os.path.join(SOURCE_ROOTS[0], '**', '*.kt'), recursive=True)
              if os.path.relpath(p, ROOT) not in listed]
    # kotlinc leaves its output folder off its class path, so it writes apart and is copied in
    kotlin_classes = os.path.join(TARGET, 'kotlin-classes')
    shutil.rmtree(kotlin_classes, ignore_errors=True)
    if kotlin:
        if kotlinc(kotlin, sources(False), os.path.join(TARGET, 'kotlin-work'), kotlin_classes):
            sys.exit('kotlinc failed')
        shutil.copytree(kotlin_classes, CLASSES, dirs_exist_ok=True)
    return javac(sources(False), CLASSES, [])


def compile_all():
    if not os.path.isdir(GEN):
        resources()
    with tempfile.TemporaryDirectory(dir=TARGET) as out:
        javac(sources(True), os.path.join(out, 'classes'), ['-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW'],
              kotlin_all(out))
    return 0


def kotlin_all(out):
    """For `all`: compiles the .kt files of src/main/java, listed ones too, against every source,
    printing kotlinc's errors, so that javac sees their classes. Returns the class folders to add to
    javac's class path."""
    kotlin = glob.glob(os.path.join(SOURCE_ROOTS[0], '**', '*.kt'), recursive=True)
    classes = os.path.join(out, 'kotlin-classes')
    return [classes] if kotlin and kotlinc(kotlin, sources(True), out, classes) is not None else []


def kotlinc(kotlin, java, work, classes, log=None):
    """Compiles the .kt files with kotlinc (the jars the pom copies into <build dir>/kotlinc) against
    the Java sources given, into classes; returns kotlinc's exit code, or None when kotlinc is missing."""
    jars = glob.glob(os.path.join(TARGET, 'kotlinc', '*.jar'))
    if not any('kotlin-compiler' in os.path.basename(j) for j in jars):
        return None
    src = os.path.join(work, 'kotlin-sources')
    shutil.rmtree(src, ignore_errors=True)
    for path in kotlin + java:
        root = next(r for r in SOURCE_ROOTS if path.startswith(r + os.sep))
        dest = os.path.join(src, os.path.relpath(path, root))
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        if not os.path.exists(dest):
            os.symlink(path, dest)
    cp = [CLASSES] + [p for p in classpath('cp-main.txt') if not p.endswith('.aar')]
    return subprocess.run(['java', '-Xmx3g', '-cp', os.pathsep.join(jars),
                           'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect', '-jvm-target', '17',
                           '-nowarn', '-cp', os.pathsep.join(cp), '-d', classes]
                          + [os.path.join(src, os.path.relpath(p, SOURCE_ROOTS[0])) for p in kotlin] + [src],
                          cwd=ROOT, stdout=log, stderr=log).returncode


def prune():
    """Adds each file that fails to the list, until the rest compiles (the .kt files left in are
    compiled first, as the normal build does; one that fails is listed too)."""
    out = os.path.join(TARGET, 'prune-classes')
    while True:
        shutil.rmtree(out, ignore_errors=True)
        log = os.path.join(TARGET, 'prune.log')
        listed = set(excluded()[0])
        kotlin = [p for p in glob.glob(os.path.join(SOURCE_ROOTS[0], '**', '*.kt'), recursive=True)
                  if os.path.relpath(p, ROOT) not in listed]
        kotlin_classes = os.path.join(TARGET, 'prune-kotlin-classes')
        shutil.rmtree(kotlin_classes, ignore_errors=True)
        with open(log, 'w') as f:
            if kotlin and kotlinc(kotlin, sources(False), os.path.join(TARGET, 'prune-kotlin'), kotlin_classes, f):
                failing = [os.path.relpath(p, ROOT) for p in kotlin]
            else:
                subprocess.run(['javac', '@' + write_args(sources(False), out,
                                ['-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW'],
                                [kotlin_classes] if kotlin else [])], stdout=f, stderr=f, cwd=ROOT)
                failing = sorted(set(re.findall(r'^(\S+?\.java):\d+: error:', open(log).read(), re.M)))
        if not failing:
            return 0
        print(f'{len(failing)} more files fail; adding them to {EXCLUDES}')
        with open(EXCLUDES, 'a') as f:
            f.write(''.join(p + '\n' for p in failing))


if __name__ == '__main__':
    job = sys.argv[1] if len(sys.argv) > 1 else 'compile'
    sys.exit({'resources': resources, 'compile': compile_main, 'all': compile_all, 'prune': prune}[job]() or 0)
