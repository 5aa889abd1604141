#!/bin/bash
# Run by Maven (generate-sources) after maven-dependency-plugin has copied the AARs into
# target/aar/<scope>. Unpacks each one and puts its classes into target/classes (compile scope) or
# target/test-classes (test scope), then makes R with aapt from the app's resources and those of the
# compile-scope AARs.
set -e
t=target
res=()
pakety=
for aar in $t/aar/*/*.aar; do
    d=$t/aar-unpacked/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    case $aar in
        */compile/*) out=$t/classes ;;
        *) out=$t/test-classes ;;
    esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    if [ $out = $t/classes ]; then
        [ -d "$d/res" ] && res+=(-S "$d/res")
        pakety="$pakety:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "${pakety#:}" -J $t/generated-sources/r -F $t/resources.ap_
