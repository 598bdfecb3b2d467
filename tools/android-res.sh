#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath,
#     in Maven's class-path order) into target/aar/<artifactId>-<version>/
#  2. extracts each AAR's classes.jar and libs/*.jar into target/classes (main AARs) or
#     target/test-classes (test-only AARs): that is how the AAR classes get onto the
#     compile and test class paths of javac, kotlinc and surefire.
#  3. runs Debian's aapt (v1) once over app res + every AAR res (app first, then AARs in
#     class-path order; first -S wins) to write R.java for the app package and for every
#     AAR package (--extra-packages), plus the resources APK Robolectric loads.
#  The stand-ins' res dirs (stubs/*/res) come after the app's; R packages that the code imports
#  besides the AARs' (third argument, ':'-separated) get an R class too.
# usage: android-res.sh <basedir> <app-package> [extra-r-packages] [framework-res.apk]
set -euo pipefail
BASEDIR=$1
PKG=$2
CODE_PKGS=${3:-}
FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}
T="$BASEDIR/target"
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-res.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$T/aar" "$T/classes" "$T/test-classes"

# Rewrite the few aapt2-only constructs found in AAR values that aapt v1 rejects:
#  <id name="x"/>                                   -> <item type="id" name="x"/>
#  <attr name="android:foo" format="..."/> in a styleable (re-declares a framework attr) -> drop format
#  "@id/x" used before any "@+id/x" (forward reference, fine for aapt2) -> "@+id/x"
sanitize_res() {
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's#="\@id/#="\@+id/#g'
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
    s#<id\s+name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
    s#<attr\s+format="[^"]*"\s+name="(android:[^"]+)"#<attr name="$1"#g;
    s#<attr\s+name="(android:[^"]+)"\s+format="[^"]*"#<attr name="$1"#g;'
}

# $1 = file written by dependency:build-classpath (paths joined by ':', no trailing newline),
# $2 = class output dir, $3 = name of the array that receives the unpacked dirs (class-path order)
unpack_list() {
  local list=$1 out=$2 aar name d j stamp
  local -n dirs=$3
  dirs=()
  [ -s "$list" ] || return 0
  local -a aars
  IFS=: read -r -a aars < "$list" || true
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d="$T/aar/$name"
    stamp="$out/META-INF/aar-unpacked/$name"     # lives and dies with the class dir
    if [ ! -f "$stamp" ] || [ ! -f "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qq -o "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -qq -o "$j" -d "$out"
      done
      rm -f "$out/META-INF/MANIFEST.MF" "$out/module-info.class"
      sanitize_res "$d/res"
      touch "$d/.unpacked"
      mkdir -p "$(dirname "$stamp")"; echo "$aar" > "$stamp"
    fi
    dirs+=("$d")
  done
}

unpack_list "$T/aar-main.txt" "$T/classes" MAIN_AARS
unpack_list "$T/aar-test.txt" "$T/test-classes" TEST_AARS
echo "android-res.sh: ${#MAIN_AARS[@]} main AARs, ${#TEST_AARS[@]} test AARs"

RES_ARGS=()
[ -d "$BASEDIR/src/main/res" ] && RES_ARGS+=(-S "$BASEDIR/src/main/res")
for d in "$BASEDIR"/stubs/*/res; do [ -d "$d" ] && RES_ARGS+=(-S "$d"); done
ASSET_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSET_ARGS+=(-A "$BASEDIR/src/main/assets")
EXTRA=()
[ -n "$CODE_PKGS" ] && IFS=: read -r -a EXTRA <<< "$CODE_PKGS"
for d in "${MAIN_AARS[@]}"; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  # an R class is needed for every library whose code reads its own R (R.txt not empty)
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
    [ -n "$p" ] && [ "$p" != "$PKG" ] && EXTRA+=("$p")
  fi
done
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)

EXTRA_ARGS=()
[ -n "$EXTRA_PKGS" ] && EXTRA_ARGS+=(--extra-packages "$EXTRA_PKGS")

# fresh output dir: no stale R.java of a library that was removed
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$T/generated-sources/r" \
  "${EXTRA_ARGS[@]}" \
  -F "$T/resources.ap_"
{ set +x; } 2>/dev/null
# aapt's R.java is ~85% javadoc (the styleable tables): strip it, javac/kapt parse 5x less
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 -r perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g'
echo "android-res.sh: R.java for ${PKG}${EXTRA_PKGS:+ and ${EXTRA_PKGS//:/ }}; resources APK $T/resources.ap_"
