#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has written the paths of all
# AAR dependencies to target/aars.txt. Needs Debian's aapt, android-framework-res and unzip.
set -eu
cd "$(dirname "$0")"
T=target AAR=target/aar GEN=target/generated-sources/r

# 1. Unpack each AAR to target/aar/<artifactId>-<version>/ and put its code on every class path (kotlinc, javac,
#    surefire) by unzipping its classes.jar and libs/*.jar into target/classes. Start over when the AAR set changes.
cmp -s $T/aars.txt $AAR/aars.txt || rm -rf $AAR $T/classes
mkdir -p $AAR $T/classes
DIRS=()
for f in $(tr ':' ' ' < $T/aars.txt); do
  d=$AAR/$(basename "$f" .aar); DIRS+=("$d")
  [ -d "$d" ] && continue
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
done
cp $T/aars.txt $AAR/aars.txt

# 2. aapt v1 has no "navigation" resource type: stage the app's res with each res/navigation/X.xml compiled as
#    xml/navigation_X plus an alias <item type="navigation" name="X">, so R.navigation.X and @navigation/X still work.
rm -rf $T/res && cp -r src/main/res $T/res
if [ -d $T/res/navigation ]; then
  mkdir -p $T/res/xml
  { echo '<resources>'
    for f in $T/res/navigation/*.xml; do n=$(basename "$f" .xml); mv "$f" $T/res/xml/navigation_$n.xml
      echo "  <item type=\"navigation\" name=\"$n\">@xml/navigation_$n</item>"; done
    echo '</resources>'; } > $T/res/values/aapt_navigation.xml
  rmdir $T/res/navigation
fi

# 3. Rewrites of what aapt v1 rejects (idempotent, in target/ only): <id name> and android: attrs with a format in
#    AAR values; forward references "@id/x" (before "@+id/x") in AAR layouts and app layout/menu/xml/navigation.
grep -lE '<id name=|<attr format="[^"]*" name="android:' $AAR/*/res/values*/*.xml 2>/dev/null | xargs -r sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g'
grep -l '"@id/' $AAR/*/res/layout*/*.xml $T/res/{layout,menu,xml}*/*.xml 2>/dev/null | xargs -r sed -i 's#"@id/#"@+id/#g'

# 4. One resource table for the app and every AAR (app res first: it wins) in target/app.ap_; R.java of the app.
S=(-S $T/res); for d in "${DIRS[@]}"; do [ -d "$d/res" ] && S+=(-S "$d/res"); done
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
rm -rf $GEN && mkdir -p $GEN
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $GEN -F $T/app.ap_

# 5. R of each AAR package (androidx.appcompat.R, ...) for the AAR code: the ids are the app's, so each R.<type>
#    extends the app's R.<type> (static fields resolve through the superclass) instead of 40 copies of a 2 MB R.java.
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$@"; }
APP=$(pkg src/main/AndroidManifest.xml | head -1)
R=$GEN/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' $R
TYPES=$(sed -n 's/.*public static class \([a-z_]*\).*/\1/p' $R)
#    The app's own code also reads R as app.R, com.github.shadowsocks.core.R and com.github.shadowsocks.plugin.R.
for p in $( { for d in "${DIRS[@]}"; do pkg "$d/AndroidManifest.xml" | head -1; done
              echo app; echo com.github.shadowsocks.core; echo com.github.shadowsocks.plugin; } | sort -u); do
  [ "$p" = "$APP" ] && continue
  mkdir -p $GEN/${p//.//}
  { echo "package $p; public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP.R.$t {}"; done
    echo "}"; } > $GEN/${p//.//}/R.java
done
