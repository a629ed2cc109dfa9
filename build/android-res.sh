#!/usr/bin/env bash
# Unpacks the aar libraries that Maven copied to target/aar (their classes into target/classes),
# rewrites their resources into the syntax that Debian's aapt (v1) reads, and makes R and
# target/resources.ap_ from the app's res/ and theirs.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/generated-sources/r
res=()
for aar in target/aar/*.aar; do
    dir=$out/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'; fi
    # The support libraries' resources clash with androidx.core's; the slider needs only their classes.
    case $aar in */support-*) continue ;; esac
    [ -d "$dir/res" ] || continue
    rm -rf "$dir"/res/*-v3?
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
done
packages=androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.constraintlayout.widget
packages=$packages:androidx.coordinatorlayout:androidx.core:androidx.drawerlayout:androidx.fragment
packages=$packages:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.recyclerview
packages=$packages:androidx.savedstate:androidx.transition:com.google.android.material:com.daimajia.slider.library
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$packages" -J target/generated-sources/r -F target/resources.ap_
