#!/bin/sh
# Packs src/main/res with Debian's aapt into target/resources.ap_ for Robolectric. The ids are
# pinned to those of the committed R.java by a public.xml written from it for the resources that exist.
set -e
res=target/res
rm -rf $res && mkdir -p target/test-classes/com/android/tools && cp -r src/main/res $res
{
  for d in $res/drawable* $res/layout $res/raw; do
    [ -d $d ] && for f in $d/*; do n=${f##*/}; echo "${d##*/} ${n%%.*}" | sed 's/-[^ ]*//'; done
  done
  sed -n 's/.*<\(string\|style\|string-array\) name="\([^"]*\)".*/\1 \2/p' $res/values/*.xml
} > target/res.names
awk 'FNR == NR { have[$1 " " $2] = 1; next }
  /static final class/ { type = $5 }
  /static final int/ { split($5, a, "[=;]")
    if (type == "id") print "<item type=\"id\" name=\"" a[1] "\"/>"
    if (type == "id" || have[type " " a[1]]) print "<public type=\"" type "\" name=\"" a[1] "\" id=\"" a[2] "\"/>" }
  BEGIN { print "<resources>" } END { print "</resources>" }' target/res.names \
  src/main/java/www/gdou/gdoumanager/activity/R.java > $res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S $res \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=www.gdou.gdoumanager.activity\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
