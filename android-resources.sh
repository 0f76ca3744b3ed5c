#!/bin/sh
# Run by Maven (antrun) with the aar dependencies listed in target/aars.properties: unpacks each
# aar, puts its classes in target/classes, then makes R (app and aars) and the resources apk.
set -e
mkdir -p target/aar target/r target/classes
S=''
P=com.pritalia
for a in $(sed -n 's/^[^=]*=//p' target/aars.properties); do
  d=target/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt p -fm --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $S -J target/r -F target/resources.apk --extra-packages "$P"
javac -nowarn -d target/classes $(find target/r -name '*.java')
