#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources). Arguments: the build folder, the jetifier class path.
# 1. jetifies the libraries that still name android.support.*; 2. unpacks every AAR and lists its jars in
# libs.cp / libs.csv; 3. links the resources with Debian's aapt: R sources with constant ids for the app and
# every package whose R the code or a library imports, the resource apk, and Robolectric's test_config.
set -euo pipefail
out=$1; jcp=$2
here=$(cd "$(dirname "$0")/../.." && pwd)
deps=$out/deps; aars=$out/aar; gen=$out/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }

jet=()
for f in refresh-layout-kernel rxlifecycle-components arouter-api stetho eventbus rxbinding rxlifecycle-android; do
  src=$(ls "$deps"/$f-[0-9]*.* | grep -v '\.jetified\.' | head -1)
  dst=${src%.*}.jetified.${src##*.}
  [ -s "$dst" ] && [ "$dst" -nt "$src" ] || jet+=("$src" "$dst")
done
if [ ${#jet[@]} -gt 0 ]; then java -cp "$jcp" "$here/src/build/Jetify.java" "${jet[@]}"; fi

rm -rf "$aars"; mkdir -p "$aars"
jars=(); resdirs=(); pkgs=()
for a in "$deps"/*.aar; do
  case $a in *.jetified.aar) ;; *) [ -f "${a%.aar}.jetified.aar" ] && continue ;; esac
  d=$aars/$(basename "${a%.aar}"); mkdir -p "$d"
  unzip -q -o "$a" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && jars+=("$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && jars+=("$j"); done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
jars+=("$(ls "$deps"/eventbus-*.jetified.jar)")
(IFS=:; echo -n "${jars[*]}") > "$out/libs.cp"
(IFS=,; echo -n "${jars[*]}") > "$out/libs.csv"

# the app's own packages that read an R: every <pkg>.R imported or named in the sources
srcs=("$here/src/main/java"); [ -d "$here/stubs" ] && srcs+=("$here/stubs")
app=$(grep -rhoE '(import |[^a-zA-Z0-9_.])([a-z][a-z0-9_]*\.)+R[.;]' "${srcs[@]}" \
      | sed -E 's/^(import |[^a-z])//; s/\.R[.;]$//' | grep -v '^android$' | sort -u
      grep -rlE '(^|[^a-zA-Z0-9_.])R\.[a-z]+\.' "${srcs[@]}" \
      | xargs -r grep -LE 'import ([a-z0-9_]+\.)+R;' | xargs -r sed -n 's/^package \([a-z0-9_.]*\);.*/\1/p' | sort -u)
extra=$( (printf '%s\n' "${pkgs[@]}"; echo "$app") | grep -v '^com\.qgzx\.reader$' | sort -u | paste -sd:)
res=(-S "$here/src/main/res"); [ -d "$here/stubs/res" ] && res+=(-S "$here/stubs/res")
assets=(); [ -d "$here/src/main/assets" ] && assets=(-A "$here/src/main/assets")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$here/src/main/AndroidManifest.xml" \
  "${res[@]}" "${resdirs[@]}" "${assets[@]}" -I "$FRAMEWORK" -J "$gen" -F "$out/resources.ap_" --extra-packages "$extra"

cfg=$out/test-classes/com/android/tools; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.qgzx.reader
CFG
