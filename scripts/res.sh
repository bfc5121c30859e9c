#!/usr/bin/env bash
# generate-sources step: puts each AAR's classes into target/classes, links the app's and the
# libraries' resources with Debian's aapt2 into target/app.ap_, writes R.java for the app and every
# library package, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/res-flat" "$T/classes" "$T/generated-sources/r" "$T/assets" \
    "$T/test-classes/com/android/tools"
links=() pkgs=()
IFS=":" read -r -a aars < "$T/aars.txt" || true
for aar in "${aars[@]}"; do
    name=$(basename "$aar" .aar)
    dir="$T/aars/$name"
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        # framework-res.apk is API 29: resources qualified v30 and above can't link against it.
        find "$dir" -maxdepth 2 -type d -regextype posix-extended \
            -regex '.*/res/[^/]*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    fi
    [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qqo "$jar" -d "$T/classes" -x 'META-INF/*'; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        [ -f "$T/res-flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$T/res-flat/$name.zip"
        links=("-R" "$T/res-flat/$name.zip" "${links[@]}")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
rm -f "$T/res-flat/app.zip"
aapt2 compile --dir src/main/res -o "$T/res-flat/app.zip"
extra=$(IFS=':'; echo "${pkgs[*]}")
aapt2 link -o "$T/app.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    "${links[@]}" -R "$T/res-flat/app.zip" --auto-add-overlay \
    --java "$T/generated-sources/r" --extra-packages "$extra"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.app.eyepatient
PROPS
