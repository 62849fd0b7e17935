#!/usr/bin/env python3
"""Prints "compiled N of M first-commit source files": M = .java/.kt files under src/main/java at the
first commit, N = those that stand now (at their first path or, moved, at their new one) and are not
in excluded-sources.txt."""
import os, subprocess
def git(*a): return subprocess.run(["git", *a], capture_output=True, text=True, check=True).stdout
first = git("rev-list", "--max-parents=0", "HEAD").split()[-1]
src = [p for p in git("ls-tree", "-r", "--name-only", first, "--", "src/main/java").splitlines()
       if p.endswith((".java", ".kt"))]
moved = {}
for line in git("diff", "--name-status", "-M", first, "--", "src/main/java").splitlines():
    cols = line.split("\t")
    if cols[0].startswith("R"):
        moved[cols[1]] = cols[2]
excluded = {"src/main/java/" + l.strip() for l in open("excluded-sources.txt")
            if l.strip() and not l.startswith("#")}
n = sum(1 for p in src if os.path.isfile(moved.get(p, p)) and moved.get(p, p) not in excluded)
print(f"compiled {n} of {len(src)} first-commit source files")
