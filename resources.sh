#!/bin/bash
# Unpacks the AAR libraries that Maven copied into target/aars and target/test-aars, and runs
# Debian's aapt (v1) over the app's and the libraries' resources. It writes the R classes to
# target/generated-sources/r, the binary resources to target/resources.ap_ and the
# test_config.properties that tells Robolectric where they are. Called by pom.xml.
set -e
FRAMEWORK_RES="$1"
T="$PWD/target"
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

unpack() { # aar, folder its classes go to
    local d="$T/aar/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$2"
    done
    # aapt v1 takes <item type="id"> where newer libraries write <id>.
    [ -f "$d/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
    true
}

RES=()
for a in "$T"/aars/*.aar; do
    unpack "$a" "$T/classes"
    d="$T/aar/$(basename "$a" .aar)"
    # The old support library (for uCrop's activity) gives classes only: its resources clash.
    case "$(basename "$a")" in
        appcompat-v7-*|support-*|animated-vector-drawable-*) continue ;;
    esac
    [ -d "$d/res" ] && RES+=(-S "$d/res")
done
for a in "$T"/test-aars/*.aar; do
    unpack "$a" "$T/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
    -S src/main/res "${RES[@]}" -A src/main/assets \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:de.hdodenhof.circleimageview:jp.co.cyberagent.android.gpuimage:com.yalantis.ucrop \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixvodor.myphotooncalendar
EOF
