#!/bin/sh
# Puts the AAR libraries' classes on the class path and links all resources with aapt into R
# classes (target/gen) and the resource package that Robolectric loads.
set -e
cd target
mkdir -p classes gen lib
res="" packages=""
for aar in aar/*.aar; do
    dir=lib/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd classes && jar xf "../$jar"); fi
    done
    if [ -d "$dir/res" ]; then res="$res -S target/$dir/res"; fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
cd ..
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/resources.ap_ \
    --extra-packages "${packages#:}"
