#!/bin/bash
# Build step run by maven-antrun-plugin with the paths of the AARs: unpacks each to target/aar/,
# puts its classes on the class path (target/classes), makes the resource apk with Debian's aapt
# and the libraries' R classes, and tells Robolectric where the apk and the manifest are.
set -e
t=$PWD/target
rm -rf "$t/aar" "$t/gen-r"
mkdir -p "$t/aar" "$t/gen-r" "$t/classes" "$t/test-classes/com/android/tools"
res=() pkgs=()
for a in "$@"; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  [ -d "$d/res" ] || continue
  # Debian's aapt (v1, framework API 29) reads neither newer framework names nor <id name=.../>.
  rm -rf "$d"/res/*-v3?
  find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's|<attr name="android:lStar"/>||g' {} +
  res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -J "$t/gen-r" -F "$t/app.apk"
# The project's own R.java keeps its ids; public.xml pins the same ids in the apk.
rm "$t/gen-r/org/cysarex/app/R.java"
javac -nowarn -d "$t/classes" $(find "$t/gen-r" -name '*.java')
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=org.cysarex.app
EOF
