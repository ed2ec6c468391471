#!/bin/sh
# Called by Maven: puts the classes.jar of each AAR that Maven copied to target/aars/$1
# on the class path and, for main, makes R.java and target/resources.ap_ with Debian's aapt.
set -e
cd "$(dirname "$0")"
case $1 in main) out=target/classes ;; *) out=target/test-classes ;; esac
mkdir -p $out target/generated-sources/r
for aar in target/aars/$1/*.aar; do
    unzip -qo "$aar" classes.jar -d target/aars/tmp
    unzip -qo target/aars/tmp/classes.jar -d $out
done
[ "$1" = main ] || exit 0
for lib in core glide; do unzip -qo target/aars/main/$lib.aar 'res/*' -d target/aars/$lib; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -S src/main/res -S stubs/res -S target/aars/core/res -S target/aars/glide/res \
    --extra-packages androidx.core:com.bumptech.glide:androidx.appcompat \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
