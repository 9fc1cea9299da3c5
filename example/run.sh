#!/usr/bin/env bash
# 示例：按业务身份执行注解扫描的扩展点，并通过 PluginInterceptorImpl 拦截服务调用。无需任何服务器。
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/example.classpath
cp="target/classes:$(cat target/example.classpath)"
rm -rf target/example
javac -parameters -d target/example -cp "$cp" $(find example/src -name '*.java')
java -cp "target/example:example:$cp" com.ai.bmg.example.ExampleMain
