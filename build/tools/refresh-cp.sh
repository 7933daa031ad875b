#!/usr/bin/env bash
# refresh-cp.sh [WORKTREE]: builds the worktree's libraries and R classes, and writes the class path
# for kc.sh to WORKTREE/build/.cp.txt (default: this checkout).
W=$(cd "${1:-$(dirname "$0")/../..}" && pwd); cd "$W" || exit 1
mvn -q -B -f build/android-libs/pom.xml process-resources dependency:build-classpath -Dmdep.outputFile=$W/build/.libcp.txt >/dev/null 2>&1 || echo LIBS FAILED
AA=$(find ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2 -name '*.jar' | head -1)
(echo $W/build/android-libs/target/classes; tr ':' '\n' < $W/build/.libcp.txt | grep '\.jar$'; echo $AA) | paste -sd: > $W/build/.cp.txt
python3 build/app/resources.py . build/android-libs/target/aars build/app/target || echo RESOURCES FAILED
