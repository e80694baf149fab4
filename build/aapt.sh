#!/usr/bin/env bash
# Runs in generate-sources (pom.xml): unpacks the AARs, puts their classes into target/classes, makes the
# R classes (app and libraries) and the resource apk with Debian's aapt, and writes the
# test_config.properties through which Robolectric finds the manifest and the resources.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes/com/android/tools"
res=()
packages=()
for file in "$target"/aar/*.aar; do
    dir=${file%.aar}
    rm -rf "$dir"
    unzip -qo "$file" classes.jar 'res/*' AndroidManifest.xml -d "$dir" || [ $? -eq 11 ] # 11: a part is absent
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF'
    fi
    if [ -d "$dir/res" ]; then
        # aapt rejects <id name="x"/>; the same id as an item is accepted.
        find "$dir/res" -name 'values*.xml' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/src" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=coop.nisc.android.core
PROPS
