#!/bin/bash
# Run by Maven before compiling. Unpacks each AAR that Maven copied to target/aar, puts its
# classes on the class path (Robolectric's own androidx.test AARs on the test class path), makes R
# and target/resources.ap_ with Debian's aapt, and the key and hosts file of the files.example
# stand-in (stubs/filesexample).
set -e
cd "$(dirname "$0")/target"
res=()
packages=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    case $dir in
        aar/androidx.test*) classes=test-classes ;;
        *) classes=classes
           [ -d "$dir/res" ] && res+=(-S "$dir/res")
           packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")) ;;
    esac
    mkdir -p $classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $classes
    done
done
mkdir -p gen
aapt package -f -m --auto-add-overlay -J gen -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_
[ -f files.example.p12 ] || keytool -genkeypair -keystore files.example.p12 -storepass changeit \
    -alias files.example -keyalg RSA -dname CN=files.example -ext SAN=dns:files.example -validity 3650
echo "127.0.0.1 files.example localhost" > hosts
