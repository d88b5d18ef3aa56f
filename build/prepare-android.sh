#!/usr/bin/env bash
# Does the Android part of the build that Maven has no plugin for here:
# unpacks the AARs that Maven copied to target/aars (their classes go to target/classes),
# copies src/main/java less the files in build/left-out.txt to target/build-src,
# compiles the resources of both programs (and of the AARs) with aapt into one resource
# table, writes the R classes that src/main/java does not hold, and writes the
# test_config.properties that Robolectric reads, one per program.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
ROOT=$PWD
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/aar $T/classes $T/android

# 1. AARs: classes into target/classes, res kept for aapt
# (a build dir without the list of the AARs' classes, or with an empty one, unpacks them again)
[ -s $T/aar-classes.txt ] || rm -f $T/aar/*/.unpacked
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d $T/classes; { unzip -Z1 "$j" | grep -v "/$" || true; } >> $T/aar-classes.txt; fi
    done
    if [ -d "$dir/res" ]; then python3 build/fix-aar-res.py "$dir/res"; fi
    # src/main/java holds the project's own MainAxisAlignment: the AAR's copy stays out
    if [[ $name == accompanist-flowlayout-* ]]; then rm -f $T/classes/com/google/accompanist/flowlayout/MainAxisAlignment.class; fi
    touch "$dir/.unpacked"
  fi
done
rm -f $T/classes/module-info.class
# the last build's own classes go: Hilt skips a root whose processed-root marker it finds there
touch $T/aar-classes.txt && sort -u -o $T/aar-classes.txt $T/aar-classes.txt
(cd $T/classes && find . -type f | sed 's|^\./||' | sort) | comm -23 - $T/aar-classes.txt | (cd $T/classes && xargs -r rm -f)

# 2. the sources that are in the build
rm -rf $T/build-src && mkdir -p $T/build-src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/all-sources.txt
# a build dir may hold bring-in.txt: files of the left-out list that this build alone compiles
touch $T/bring-in.txt
grep -vE '^\s*(#|$)' build/left-out.txt | sed 's/\s*#.*//' | sort -u | comm -23 - <(sort -u $T/bring-in.txt) > $T/left-out.list || true
comm -23 $T/all-sources.txt $T/left-out.list > $T/in-build.txt
(cd src/main/java && tar cf - -T "$ROOT/$T/in-build.txt") | (cd $T/build-src && tar xf -)
if [ -d stubs/java ]; then (cd stubs/java && tar cf - .) | (cd $T/build-src && tar xf -); fi
# Dagger and Hilt write the module factories and entry-point injectors again (two copies in one
# javac run are an error): kapt doesn't see the first commit's copies, the compile builds them
# instead of the processors' ones
rm -rf $T/dagger-src && mkdir -p $T/dagger-src
(cd $T/build-src && find . \( -name '*Module_*Factory.java' -o -name '*_GeneratedInjector.java' \) | tar cf - -T - --remove-files) | (cd $T/dagger-src && tar xf -)

# 3. resources: one table for both programs, so that every R class has one set of ids
RES=(-S src/main/res -S src/pureradio/res)
PKGS=com.fenneren.list.light:com.zalnovo.pureradio
for dir in $T/aar/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES+=(-S "$dir/res"); fi
  if [ -f "$dir/AndroidManifest.xml" ] && [ -f "$dir/R.txt" ]; then
    p=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS=$PKGS:$p
  fi
done
rm -rf $T/assets && mkdir -p $T/assets
for a in src/main/assets src/pureradio/assets; do [ -d $a ] && cp -r $a/. $T/assets/; done
rm -rf $T/r-gen && mkdir -p $T/r-gen $T/generated-sources/r
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
  -I "$FRAMEWORK" -M src/main/AndroidManifest.xml "${RES[@]}" -A $T/assets \
  --extra-packages "$PKGS" -J $T/r-gen -F $T/android/kotlin-app.apk
aapt package -f --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
  -I "$FRAMEWORK" -M src/pureradio/AndroidManifest.xml "${RES[@]}" -A $T/assets \
  -F $T/android/pureradio.apk
# android:lStar (API 31) was left out of the AARs' styleables; the libraries read its index under
# X_android_lStar, so it points at the styleable's own lStar attribute
find $T/r-gen -name R.java -exec sed -i -E 's/^(\s*public static final int (\w+)_lStar\s*=\s*([0-9]+);)$/\1 public static final int \2_android_lStar=\3;/' {} +
# the first commit's R.java files stay the R of their packages
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
(cd $T/r-gen && find . -name R.java) | while read -r r; do
  [ -f "src/main/java/$r" ] || { mkdir -p "$T/generated-sources/r/$(dirname "$r")"; cp "$T/r-gen/$r" "$T/generated-sources/r/$r"; }
done

# 4. what Robolectric reads, one folder per program
write_config() { # name manifest apk package
  mkdir -p $T/android/$1/com/android/tools
  cat > $T/android/$1/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$2
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$3
android_custom_package=$4
PROPS
}
write_config kotlin-app src/main/AndroidManifest.xml $T/android/kotlin-app.apk com.norderio.androidapp
write_config pureradio src/pureradio/AndroidManifest.xml $T/android/pureradio.apk com.zalnovo.pureradio
