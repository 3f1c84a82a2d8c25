#!/usr/bin/env bash
# Compiles what the build includes plus the given files (paths under src/main/java), in a build
# directory of its own (/tmp/b-NAME), so several people can try files at once; prints the
# compiler's errors. excluded-sources.txt is not changed: take a file's line out once it compiles.
# usage: tools/trial-build.sh NAME [file ...]
set -u
name=$1; shift
cd "$(dirname "$0")/.."
b=/tmp/b-$name; excl=/tmp/excl-$name.txt
printf '%s\n' "$@" | grep -vxF -f - excluded-sources.txt > "$excl"
mvn -o -B compile -DbuildDir="$b" -Dexcludes="$excl" > "$b.log" 2>&1
rc=$?
grep -E '^e: |\[ERROR\] /' "$b.log" | sed "s|file://||; s|$b/staged-src/|src/main/java/|g" | sort -u
echo "rc=$rc (log $b.log)"
exit $rc
