#!/bin/bash
# Run by Maven in generate-sources: unpacks the aars (androidx, Material, and androidx.test for
# Robolectric), puts their classes on the classpath, links their resources with the app's into one
# resource apk, writes the R classes of all packages and tells Robolectric where the manifest and
# the apk are.
set -e
cd "$(dirname "$0")"
t=$PWD/target
rm -rf $t/aar $t/flat $t/generated-sources/r
mkdir -p $t/aar $t/flat $t/generated-sources/r $t/classes/com/android/tools
overlays=""
packages=""
for a in $t/aars/*.aar; do
	n=$(basename $a .aar)
	unzip -qo $a -d $t/aar/$n
	[ -f $t/aar/$n/classes.jar ] && unzip -qo $t/aar/$n/classes.jar -d $t/classes
	if [ -n "$(ls -A $t/aar/$n/res 2>/dev/null)" ]; then
		aapt2 compile --dir $t/aar/$n/res -o $t/flat/$n.zip
		overlays="$overlays -R $t/flat/$n.zip"
	fi
	packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/$n/AndroidManifest.xml | head -n 1)"
done
aapt2 compile --dir src/main/res -o $t/flat/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
	--auto-add-overlay $overlays -R $t/flat/app.zip --java $t/generated-sources/r --extra-packages ${packages#:} -o $t/resources.ap_
cat > $t/classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.jalvilio.astrocalc
END
