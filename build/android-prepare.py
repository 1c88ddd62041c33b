#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (the part of Android's Gradle plugin this build needs).

Puts each AAR's classes on the class path (main AARs into target/classes, test-only ones into
target/test-classes), packages the app's and the libraries' resources with Debian's aapt into
target/resources.ap_ for Robolectric, and writes each library's R class from its own R.txt with
the ids of the merged package. The app's own R class is the committed one, whose ids
src/main/res/values/public.xml pins.
"""
import glob, os, re, shutil, subprocess, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
T = "target"
AARS = f"{T}/aars"
EXPLODED = f"{AARS}/exploded"
R_OUT = f"{T}/generated-sources/r"


def explode(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    dest = f"{EXPLODED}/{name}"
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    for jar in [f"{dest}/classes.jar"] + glob.glob(f"{dest}/libs/*.jar"):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as j:
                j.extractall(classes_dir)
    # aapt v1 does not read aapt2's shorthand <id name="x"/>.
    for values in glob.glob(f"{dest}/res/values*/*.xml"):
        with open(values, encoding="utf-8") as f:
            text = f.read()
        fixed = re.sub(r"<id name=", '<item type="id" name=', text)
        if fixed != text:
            with open(values, "w", encoding="utf-8") as f:
                f.write(fixed)
    return dest


def lstar_stub():
    """android:lStar (API 31) is unknown to Debian's framework-res; a stub package declares it."""
    stub = f"{T}/lstar"
    os.makedirs(f"{stub}/res/values", exist_ok=True)
    with open(f"{stub}/AndroidManifest.xml", "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>')
    with open(f"{stub}/res/values/attrs.xml", "w") as f:
        f.write('<resources><attr name="lStar" format="float"/>'
                '<public type="attr" name="lStar" id="0x01010647"/></resources>')
    subprocess.run(["aapt", "package", "-f", "-x", "-M", f"{stub}/AndroidManifest.xml", "-S", f"{stub}/res",
                    "-I", FRAMEWORK, "-F", f"{stub}/lstar.apk"], check=True)
    return f"{stub}/lstar.apk"


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(lib, merged):
    rtxt = f"{lib}/R.txt"
    if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
        return
    with open(f"{lib}/AndroidManifest.xml", encoding="utf-8") as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    types = {}
    for (rtype, name) in read_symbols(rtxt):
        if (rtype, name) in merged:
            types.setdefault(rtype, []).append((name, merged[(rtype, name)]))
    out = [f"package {package};", "public final class R {"]
    for rtype, entries in sorted(types.items()):
        out.append(f"  public static final class {rtype} {{")
        for name, (jtype, value) in sorted(entries):
            out.append(f"    public static final {jtype} {name} = {value};" if jtype == "int"
                       else f"    public static final int[] {name} = {value};")
        out.append("  }")
    out.append("}")
    dest = f"{R_OUT}/{package.replace('.', '/')}"
    os.makedirs(dest, exist_ok=True)
    with open(f"{dest}/R.java", "w") as f:
        f.write("\n".join(out) + "\n")


def main():
    for d in (EXPLODED, R_OUT):
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(f"{T}/classes", exist_ok=True)
    os.makedirs(f"{T}/test-classes", exist_ok=True)
    main_aars = sorted(glob.glob(f"{AARS}/main/*.aar"))
    names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(f"{AARS}/test/*.aar")) if os.path.basename(a) not in names]
    libs = [explode(a, f"{T}/classes") for a in main_aars] + [explode(a, f"{T}/test-classes") for a in test_aars]

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-S", "src/main/res"]
    for lib in libs:
        if os.path.isdir(f"{lib}/res"):
            cmd += ["-S", f"{lib}/res"]
    cmd += ["-I", FRAMEWORK, "-I", lstar_stub(), "-J", f"{T}/aapt-r", "--output-text-symbols", f"{T}/aapt-r",
            "-F", f"{T}/resources.ap_"]
    os.makedirs(f"{T}/aapt-r", exist_ok=True)
    subprocess.run(cmd, check=True)
    merged = read_symbols(f"{T}/aapt-r/R.txt")
    for lib in libs:
        write_library_r(lib, merged)


if __name__ == "__main__":
    main()
