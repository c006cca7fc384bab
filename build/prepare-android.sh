#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
# 1. unpack each AAR copied to target/aars (its classes.jar and libs/*.jar) into target/classes;
# 2. aapt makes R (final ids) for the app, its library and chat packages and each AAR's package,
#    and the resource package that Robolectric loads (target/resources.ap_);
# 3. empty shared objects for the native libraries ApplicationData loads (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-unpacked $T/generated-sources/r $T/native

res_args=()
packages="com.calretix.library:com.dorberix.neteaseim:com.netease.nim.uikit"
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-unpacked/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
        done
        touch "$dir"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
        packages="$packages:$pkg"
    fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I $FRAMEWORK --extra-packages "$packages" \
    -J $T/generated-sources/r -F $T/resources.ap_

for lib in live-openh264 QuCore-ThirdParty QuCore aliresample; do
    [ -f $T/native/lib$lib.so ] || echo "" | gcc -shared -fPIC -x c - -o $T/native/lib$lib.so
done
# com.dorberix.zdyp.Manifest is one of the project's own sources; aapt's copy of it is dropped
rm -f $T/generated-sources/r/com/dorberix/zdyp/Manifest.java
