#!/bin/sh
# generate-sources, after dependency:copy-dependencies put the .aar files into target/aar/<scope>/.
# Unpacks each aar's classes.jar into target/classes (test-scope aars: target/test-classes),
# then aapt compiles the app's and the libraries' res into target/resources.ap_ and writes R.java for each.
set -e
T=target; S=""; P=""
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for a in $T/aar/*/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  case $a in */test/*) unzip -qo $d/classes.jar -d $T/test-classes; continue;; esac
  unzip -qo $d/classes.jar -d $T/classes
  if [ -d $d/res ]; then
    S="$S -S $d/res"
    # aapt 1 rejects the <id name=".."/> tag of newer library values
    sed -i 's/<id name=/<item type="id" name=/g' $d/res/values*/*.xml 2>/dev/null || true
  fi
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  # an R class only for libraries with resources; never androidx.cardview, whose R is in src
  [ -s $d/R.txt ] && [ "$pkg" != androidx.cardview ] && P="$P:$pkg"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${P#:}"
