#!/usr/bin/env bash
# Android build step that Maven has no plugin for (run by maven-antrun in generate-sources):
# unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes),
# jetifies the AARs that still name android.support, compiles the app's and the libraries'
# resources with aapt into target/resources.ap_ and R.java, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-res" "$T/jetified"

runtime=$(tr ':' '\n' < "$T/aar-runtime.txt")
testonly=$(tr ':' '\n' < "$T/aar-test.txt" | grep -vxF -f <(echo "$runtime") || true)

unpack() { # $1 = aar, $2 = classes dir
    local tmp
    tmp=$(mktemp -d)
    unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null || true
    done
    rm -rf "$tmp"
}

packages=()
sources=()
for aar in $runtime; do
    name=$(basename "$aar" .aar)
    pkg=$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
    # androidx keeps a few android.support names on purpose; only older libraries need jetifying
    if [[ $pkg != androidx.* ]] && [ "$(unzip -p "$aar" classes.jar > "$T/probe.jar"; unzip -p "$T/probe.jar" | grep -c 'android/support/' || true)" != 0 ]; then
        java -cp "$JETIFIER_CP" build/Jetify.java "$aar" "$T/jetified/$name.aar"
        aar=$T/jetified/$name.aar
    fi
    unpack "$aar" "$T/classes"
    if [ "$(unzip -l "$aar" | grep -c ' res/' || true)" != 0 ]; then
        rm -rf "${T:?}/aar-res/$name"
        mkdir -p "$T/aar-res/$name"
        unzip -q -o "$aar" 'res/*' -d "$T/aar-res/$name"
        # aapt v1 rejects what aapt2 accepts: bare <id/> items, formats on android: attrs, forward @id refs
        find "$T/aar-res/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
            -e 's/(<attr name="android:[^"]*")\s+format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*"\s+(name="android:[^"]*")/<attr \1/g' {} +
        find "$T/aar-res/$name/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
        sources+=(-S "$T/aar-res/$name/res")
    fi
    if [ -n "$pkg" ] && [ "$(unzip -p "$aar" classes.jar > "$T/probe.jar"; unzip -p "$T/probe.jar" | grep -c "${pkg//.//}/R\\$" || true)" != 0 ]; then
        packages+=("$pkg")
    fi
done
for aar in $testonly; do unpack "$aar" "$T/test-classes"; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
    -S src/main/res "${sources[@]}" ${extra:+--extra-packages "$extra"} \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.bratetra.chzx
EOF
