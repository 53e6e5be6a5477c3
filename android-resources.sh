#!/usr/bin/env bash
# Android part of the Maven build (no Gradle here). Unpacks the AARs that Maven copied to $1/aars,
# puts their classes in $1/classes (test-only ones in $1/test-classes), compiles the app's and the libraries' resources with Debian's
# aapt into $1/resources.ap_, compiles the libraries' R classes, and tells Robolectric where the
# compiled resources are. The committed R.java stays the app's R; res/values/public.xml keeps its ids.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools"
res_args=()
pkgs=()
for aar in "$out"/aars/*.aar; do
    dir=$out/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
        done
        # aapt 1 rejects two aapt2-era forms: <id name=".."/> and a format on android: attrs.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
# Test-only AARs (androidx.test:monitor) give their classes to the test class path alone.
for aar in "$out"/aars-test/*.aar; do
    [ -f "$aar" ] || continue
    unzip -q -o -d "$out/aar-test" "$aar" classes.jar
    unzip -q -o "$out/aar-test/classes.jar" -d "$out/test-classes"
done
gen=$out/generated-sources/aapt
rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$root/src/main/res" "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$gen" -F "$out/resources.ap_"
rm "$gen/com/renviria/detectorapp/detectorapp/R.java"
javac -nowarn -d "$out/classes" $(find "$gen" -name R.java)
echo "android_resource_apk=$out/resources.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
