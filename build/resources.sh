#!/bin/bash
# Unpacks the AAR dependencies (classes into target/classes, test-only ones into
# target/test-classes), then runs aapt once over the app's and the AARs' resources: it writes R for
# the app and every package whose R the code imports, and the resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
target="$1"
rout="$target/generated-sources/r"
apk="$target/resources.ap_"
x="$target/aar/x"
if [ ! -f "$x/.done" ]; then
  rm -rf "$x" "$target/aar/classes" "$target/aar/test-classes"
  mkdir -p "$x"
  unpack() { # aar file, classes dir
    local d="$x/$(basename "$1" .aar)"
    unzip -q -o "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF'
    done
    return 0
  }
  for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/aar/classes"; done
  for aar in "$target"/aar/test/*.aar; do unpack "$aar" "$target/aar/test-classes"; done
  touch "$x/.done"
fi
mkdir -p "$target/classes" "$target/test-classes"
cp -r "$target/aar/classes/." "$target/classes/"
[ -d "$target/aar/test-classes" ] && cp -r "$target/aar/test-classes/." "$target/test-classes/"

res=(-S src/main/res)
packages=de.peldelia.postmobil.porto:de.peldelia.postmobil.postfinder:de.peldelia.postmobil.repository
packages=$packages:de.peldelia.postmobil.shipments:de.peldelia.postmobil.startseite:com.google.android.material
for aar in "$target"/aar/main/*.aar; do
  d="$x/$(basename "$aar" .aar)"
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages=$packages:$pkg
done
tmp=$(mktemp -d "$target/r.XXXXXX")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$tmp" \
  --extra-packages "$packages" -F "$tmp/resources.ap_"
# porto's R2 (butterknife's copy of R) holds exactly R's values.
r=$tmp/de/peldelia/postmobil/porto
sed 's/public final class R {/public final class R2 {/' "$r/R.java" > "$r/R2.java"
mv "$tmp/resources.ap_" "$apk"
rm -rf "$rout"
mkdir -p "$(dirname "$rout")"
mv "$tmp" "$rout"
