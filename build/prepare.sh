#!/usr/bin/env bash
# Prepares a build: copies the sources that are built, unpacks the AARs and makes R with Debian's aapt.
# Usage: prepare.sh <build dir> <list of files not built>
set -euo pipefail
out=$1; list=$2
base=$(cd "$(dirname "$0")/.." && pwd)

# 1. src/main/java less the files on the list (paths relative to src/main/java; '#' starts a comment).
rm -rf "$out/src-built"; mkdir -p "$out/src-built"
cp -r "$base/src/main/java/." "$out/src-built/"
if [ -f "$list" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list" | { grep -v "^$" || true; } | while read -r f; do rm -f "$out/src-built/$f"; done
fi

# 2. The AARs: each one unpacked, its classes into the build's class path (test AARs into test-aar-classes).
mkdir -p "$out/aar" "$out/classes" "$out/test-aar-classes"
res_args=(); pkgs=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$out/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    # aapt 1 does not know the <id name=...> tag of newer AARs.
    [ -d "$dir/res" ] && grep -rl '<id name=' "$dir/res" | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
    touch "$dir/.done"
  fi
  test=no; case $name in monitor|espresso-*) test=yes;; esac
  dest="$out/classes"; [ $test = yes ] && dest="$out/test-aar-classes"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$dest"; fi
  if [ $test = no ] && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# 3. R, and the resource table that Robolectric reads.
mkdir -p "$out/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
mkdir -p "$out/test-aar-classes/com/android/tools"
cat > "$out/test-aar-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.tordadex.xmy_client
PROPS
