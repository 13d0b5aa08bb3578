#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/ (their classes onto the class paths) and has Debian's aapt
# make R from src/main/res and the AARs' resources, plus the config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
res=() packages=()
unpack() {
  dir=$T/unpacked/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" "$2" && unzip -qo "$1" -d "$dir"
  unzip -qo "$dir/classes.jar" -d "$2"
}
for aar in "$T"/aars/*.aar; do
  unpack "$aar" "$T/classes"
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$T"/test-aars/*.aar; do
  [ -e "$T/aars/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.pelsator.faithCalvaryinternationalschoolkosamba
END
