#!/usr/bin/env bash
# kall.sh [WORKTREE] [PREFIX...]: kotlinc over the whole worktree (src/main/java, stubs, R classes);
# the log goes to WORKTREE/build/.kall.log; prints the error count, and the errors in files under
# src/main/java/PREFIX (e.g. uk/co/valroro/feature/event) if prefixes are given.
W=${1:-$(cd "$(dirname "$0")/../.." && pwd)}; shift; cd "$W" || exit 1
out=$(mktemp -d)
stubs=$(ls -d stubs/*/src/main/java 2>/dev/null | grep -v api-server)
# at most 4 compiles at once on this machine: wait for a free slot
while :; do for s in 1 2 3 4; do exec 9>/tmp/kc.slot.$s; flock -n 9 && break 2; done; sleep 5; done
KC_XMX=4g CPFILE=$W/build/.cp.txt "$(dirname "$0")"/kc.sh $out src/main/java $stubs build/app/target/generated-sources/r > build/.kall.log 2>&1
rm -rf $out
echo "kotlin errors in whole tree: $(grep -c ': error:' build/.kall.log)"
for p in "$@"; do grep -A3 "^src/main/java/$p" build/.kall.log; done
