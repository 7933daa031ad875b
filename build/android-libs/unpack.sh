#!/usr/bin/env bash
# Unpacks each AAR in target/aar-files into target/aars/<name>/ and merges its classes.jar
# (and libs/*.jar, less META-INF but its .kotlin_module files) into target/classes, the class folder that build/app compiles against.
set -e
cd "$(dirname "$0")/target"
rm -rf aars classes && mkdir -p aars classes
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "aars/$n" && unzip -q -o "$f" -d "aars/$n"
  for j in "aars/$n/classes.jar" aars/$n/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -n "$j" -d classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]  # 11: nothing matched
    unzip -q -n "$j" 'META-INF/*.kotlin_module' -d classes 2>/dev/null || [ $? = 11 ]  # Kotlin's package index
  done
done
true
