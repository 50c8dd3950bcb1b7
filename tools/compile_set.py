#!/usr/bin/env python3
"""Recomputes the compile set: which sources the compiler plugin must leave out because they do
not compile yet (main: <excludes>; tests: <testExcludes>), and writes both lists into pom.xml.
Run from the project's root after `mvn -q -B clean generate-sources` (it needs the generated R
classes and the unzipped AARs) and `mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt`.
It compiles with javac, drops every file with an error and compiles the rest again until nothing
fails; the pom's -sourcepath setting keeps Maven from pulling left-out files back in."""
import os
import re
import shutil
import subprocess
import sys

AARS = ["target/aar/support-v4/classes.jar", "target/aar/support-v4/libs/internal_impl-23.2.1.jar",
        "target/aar/crashreport/classes.jar"]


def sources(roots):
    out = []
    for root in roots:
        for d, _, files in os.walk(root):
            out += [os.path.join(d, f) for f in files if f.endswith(".java")]
    return sorted(out)


def fixpoint(srcs, cp, out):
    left_out = set()
    while True:
        todo = [s for s in srcs if s not in left_out]
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with open(out + ".txt", "w") as f:
            f.write("\n".join(todo))
        r = subprocess.run(["javac", "-nowarn", "-proc:none", "-Xmaxerrs", "100000", "-encoding", "UTF-8",
                            "--release", "17", "-cp", cp, "-d", out, "@" + out + ".txt"],
                           capture_output=True, text=True)
        bad = set(re.findall(r"^(\S+\.java):\d+: error", r.stderr, re.M))
        if not bad:
            return left_out
        left_out |= bad


def main():
    cp = ":".join(AARS) + ":" + open("target/cp.txt").read().strip()
    main_out = fixpoint(sources(["src/main/java", "stubs", "target/generated-sources/r"]), cp, "target/cs-main")
    test_out = fixpoint(sources(["src/test/java"]), "target/cs-main:target/test-classes:" + cp, "target/cs-test")
    pom = open("pom.xml").read()
    ex = "".join("            <exclude>%s</exclude>\n" % f[len("src/main/java/"):]
                 for f in sorted(main_out) if f.startswith("src/main/java/"))
    tex = "".join("            <testExclude>%s</testExclude>\n" % f[len("src/test/java/"):] for f in sorted(test_out))
    pom = re.sub(r"(<excludes>\n)(?:.*\n)*?(\s*</excludes>)", lambda m: m.group(1) + ex + m.group(2), pom, 1)
    pom = re.sub(r"(<testExcludes>\n)(?:.*\n)*?(\s*</testExcludes>)", lambda m: m.group(1) + tex + m.group(2), pom, 1)
    open("pom.xml", "w").write(pom)
    print("left out: %d main, %d test" % (len(main_out), len(test_out)))
    return 0


if __name__ == "__main__":
    sys.exit(main())
