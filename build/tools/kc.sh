#!/usr/bin/env bash
# kc.sh OUTDIR SRC... : kotlinc over sources against the class path in $CPFILE (default: build/.cp.txt of this checkout)
K=~/.m2/repository/org/jetbrains/kotlin
CC=$K/kotlin-compiler/2.1.21/kotlin-compiler-2.1.21.jar:$K/kotlin-stdlib/2.1.21/kotlin-stdlib-2.1.21.jar:$K/kotlin-script-runtime/2.1.21/kotlin-script-runtime-2.1.21.jar:$(find ~/.m2/repository/org/jetbrains/kotlin/kotlin-reflect -name '*.jar' | head -1):$(find ~/.m2/repository/org/jetbrains/intellij/deps/trove4j -name '*.jar' | head -1):$(find ~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm -name '*.jar' | sort | tail -1):$(find ~/.m2/repository/org/jetbrains/annotations -name '*.jar' | head -1)
out=$1; shift
java -Xmx${KC_XMX:-5g} -Xss8m -cp "$CC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 -module-name app -Xjvm-default=all-compatibility -Xnullability-annotations=@android.annotation:ignore -Xplugin=$K/kotlin-parcelize-compiler/2.1.21/kotlin-parcelize-compiler-2.1.21.jar -cp "$(cat ${CPFILE:-$(dirname "$0")/../.cp.txt})${XCP:+:$XCP}" -d "$out" "$@"
