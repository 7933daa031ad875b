#!/usr/bin/env bash
# Sets unbuilt-sources.txt to every source file not in /tmp/subset/ok.txt.
cd "$(dirname "$0")/../.."
(head -1 unbuilt-sources.txt; git ls-files src/main/java | sed 's|^src/main/java/||' | sort | comm -23 - <(sort /tmp/subset/ok.txt) | sed 's|^|src/main/java/|') > /tmp/unb.txt
mv /tmp/unb.txt unbuilt-sources.txt
wc -l < unbuilt-sources.txt
