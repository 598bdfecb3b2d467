#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources): copies src/main/java and every
# stubs/<library>/java into target/staged, the one source root kotlinc and javac build, leaving
# out the paths listed in build-excludes.txt (one path under src/main/java a line, '#' comments):
# the files that do not compile yet. The README names them.
set -euo pipefail
BASEDIR=$1
OUT="$BASEDIR/target/staged"
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASEDIR/src/main/java/." "$OUT/"
for d in "$BASEDIR"/stubs/*/java; do
  [ -d "$d" ] && [ "$d" != "$BASEDIR/stubs/server/java" ] && cp -r "$d/." "$OUT/"
done
n=0
if [ -f "$BASEDIR/build-excludes.txt" ]; then
  while IFS= read -r line || [ -n "$line" ]; do
    line=${line%%#*}; line=$(echo "$line" | xargs)
    [ -n "$line" ] || continue
    rm -rf "$OUT/$line"; n=$((n+1))
  done < "$BASEDIR/build-excludes.txt"
fi
echo "stage-sources.sh: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) source files staged, $n excluded entries"
