#!/usr/bin/env bash
# Sets unbuilt-sources.txt to every source file not in /tmp/subset/ok.txt. The wiring and the Hilt base of the
# application are built by the Dagger stage (sources.py leaves the unbuilt names out of them) once the
# application class is in the build.
cd "$(dirname "$0")/../.."
DAG='uk/co/valroro/application/DiscipleApplication_EntryPoint_HiltComponents.java
uk/co/valroro/application/Hilt_DiscipleApplication_EntryPoint.java'
ok=/tmp/subset/ok-dag.txt
cp /tmp/subset/ok.txt $ok
if grep -qx 'uk/co/valroro/application/DiscipleApplication.kt' $ok; then echo "$DAG" >> $ok; fi
(head -1 unbuilt-sources.txt; git ls-files src/main/java | sed 's|^src/main/java/||' | sort | comm -23 - <(sort $ok) | sed 's|^|src/main/java/|') > /tmp/unb.txt
mv /tmp/unb.txt unbuilt-sources.txt
wc -l < unbuilt-sources.txt
