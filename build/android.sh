#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources (Maven puts no AAR on a class path):
# merges each AAR's classes into the class output, links the app's and every library's
# resources with Debian's aapt (R for the app and each library package), and writes the
# test_config.properties that Robolectric reads.
# usage: android.sh BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
framework=$2
aars="$out/android/aars"
mkdir -p "$aars" "$out/classes" "$out/test-classes" "$out/generated-sources/aapt" "$out/generated-test-resources/com/android/tools"

# unpack one AAR and merge its classes into $2
unpack() {
    local aar=$1 dest=$2 dir
    dir="$aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && unzip -qo "$aar")
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$dest" && unzip -qqo "$jar" -x 'META-INF/*' >/dev/null 2>&1)
    done
    echo "$dir"
}

main_aars=$(tr ':' '\n' < "$out/aars-main.txt" | grep -v '^$' || true)
test_aars=$(tr ':' '\n' < "$out/aars-test.txt" | grep -v '^$' || true)

res_args=()
packages=()
for aar in $main_aars; do
    dir=$(unpack "$aar" "$out/classes")
    if [ -s "$dir/R.txt" ]; then
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $test_aars; do
    grep -qxF "$aar" <<<"$main_aars" || unpack "$aar" "$out/test-classes" >/dev/null
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.calvefen.whatyoulost$' | paste -sd: -)
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
    --custom-package com.calvefen.whatyoulost --extra-packages "$extra" \
    -J "$out/generated-sources/aapt" -F "$out/android/resources.ap_"

cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/android/resources.ap_
android_custom_package=com.calvefen.whatyoulost
PROPS
