#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources.
#  0. copies src/main/java and stubs/ into target/sources, less the files that the pom's build.excluded
#     names (the parts not built yet); both compilers read target/sources.
#  1. unzips each target/aar-files/{main,test}/<groupId>.<artifactId>.aar to target/aar/<that name>/ and puts its
#     classes.jar + libs/*.jar into target/classes (test-scope AARs: target/test-classes), so that
#     javac and surefire see them (output dirs are on every class path); kotlinc sees them too, but only
#     because the pom sends kotlinc's own output to target/kotlin-classes / target/kotlin-test-classes.
#  2. runs Debian's aapt over src/main/res + every AAR's res/ (overlays), writing R.java for the app
#     package, the extra module packages and every AAR package, plus target/resources.ap_ (Robolectric).
set -euo pipefail
BASEDIR="$1"; EXTRA_APP_PKGS="${2:-}"; EXCLUDED="${3:-}"
cd "$BASEDIR"
rm -rf target/sources; mkdir -p target/sources
cp -r src/main/java/. target/sources/
# stubs/<library>/<package path>: each library folder is a source root of its own
for d in stubs/*/; do [ -d "$d" ] && cp -r "$d". target/sources/; done
for f in $EXCLUDED; do
  case "$f" in
    stubs/*) f="${f#stubs/}"; f="${f#*/}" ;;
    *) f="${f#src/main/java/}" ;;
  esac
  rm -f "target/sources/$f"
done
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OUT_R=target/generated-sources/r
mkdir -p target/classes target/test-classes
unpack() { # $1 = aar-files subdir, $2 = class output dir
  for f in target/aar-files/$1/*.aar; do
    [ -e "$f" ] || continue
    # the test copy also holds the runtime AARs (excludeScope does not drop them): unpack those once
    [ "$1" = test ] && [ -e "target/aar-files/main/$(basename "$f")" ] && continue
    d=target/aar/$(basename "$f" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$2"
    done
    rm -rf "$2"/META-INF/MANIFEST.MF "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA "$2"/module-info.class "$2"/META-INF/versions
    [ "$1" = main ] && echo "$d" >> target/aar/main.list
  done
  return 0
}
rm -rf target/aar; mkdir -p target/aar; : > target/aar/main.list
unpack main target/classes
unpack test target/test-classes
# AAR res/ is written for aapt2; make it acceptable to aapt (v1):
#  <id name="x"/>  ->  <item type="id" name="x"/>;  <attr format=".." name="android:x"/> -> <attr name="android:x"/>
find target/aar -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;'
#  forward references "@id/x" (allowed by aapt2) -> "@+id/x" in layouts/xml/drawables etc.
find target/aar -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
rm -rf "$OUT_R"; mkdir -p "$OUT_R"
args=(-S src/main/res)
pkgs="$EXTRA_APP_PKGS"
while read -r d; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  # an R class for every AAR whose code may use one (non-empty R.txt: own + transitive resources)
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="${pkgs:+$pkgs:}$p"
  fi
done < target/aar/main.list
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${args[@]}" "${assets[@]}" \
  -J "$OUT_R" ${pkgs:+--extra-packages "$pkgs"} \
  -F target/resources.ap_
echo "aapt: $((${#args[@]} / 2)) res dirs, R.java for $(find "$OUT_R" -name R.java | wc -l) packages"
